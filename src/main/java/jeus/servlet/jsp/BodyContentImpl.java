/*
 * Holds a tag body either in an in-memory buffer or, while setWriter has given a writer, passes
 * every write straight to that writer; target() chooses between them on each call. All print and
 * println overloads come down to write(String) or write(int), so they follow the same choice.
 * Clearing works only while buffering, and flushing only with a writer set. getReader, getString
 * and writeOut see only what went into the buffer, never text sent to a writer.
 */
package jeus.servlet.jsp;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * Body of a tag: kept in memory (unbounded) until the tag writes it out, or passed straight to a
 * writer given with setWriter.
 */
public class BodyContentImpl extends BodyContent {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private CharArrayWriter body = new CharArrayWriter();
	private Writer writer;

	public BodyContentImpl(JspWriter enclosingWriter) {
		super(enclosingWriter);
	}

	/** With a writer set, everything goes to it; null returns to buffering. */
	public void setWriter(Writer writer) {
		this.writer = writer;
	}

	/**
	 * Chosen per call, so setting or clearing the writer partway through a body sends later output
	 * elsewhere while earlier buffered text stays in body.
	 */
	private Writer target() {
		return writer != null ? writer : body;
	}

	public void write(char[] cbuf, int off, int len) throws IOException {
		target().write(cbuf, off, len);
	}

	public void write(int c) throws IOException {
		target().write(c);
	}

	public void write(String s, int off, int len) throws IOException {
		target().write(s, off, len);
	}

	public void newLine() throws IOException {
		write(LINE_SEPARATOR);
	}

	public void print(boolean b) throws IOException {
		write(String.valueOf(b));
	}

	public void print(char c) throws IOException {
		write(c);
	}

	public void print(int i) throws IOException {
		write(String.valueOf(i));
	}

	public void print(long l) throws IOException {
		write(String.valueOf(l));
	}

	public void print(float f) throws IOException {
		write(String.valueOf(f));
	}

	public void print(double d) throws IOException {
		write(String.valueOf(d));
	}

	public void print(char[] s) throws IOException {
		write(s);
	}

	/**
	 * A null string is written as the four characters "null", as String.valueOf does for the
	 * Object overload.
	 */
	public void print(String s) throws IOException {
		write(s == null ? "null" : s);
	}

	public void print(Object obj) throws IOException {
		write(String.valueOf(obj));
	}

	public void println() throws IOException {
		newLine();
	}

	public void println(boolean x) throws IOException {
		print(x);
		newLine();
	}

	public void println(char x) throws IOException {
		print(x);
		newLine();
	}

	public void println(int x) throws IOException {
		print(x);
		newLine();
	}

	public void println(long x) throws IOException {
		print(x);
		newLine();
	}

	public void println(float x) throws IOException {
		print(x);
		newLine();
	}

	public void println(double x) throws IOException {
		print(x);
		newLine();
	}

	public void println(char[] x) throws IOException {
		print(x);
		newLine();
	}

	public void println(String x) throws IOException {
		print(x);
		newLine();
	}

	public void println(Object x) throws IOException {
		print(x);
		newLine();
	}

	/**
	 * Text already handed to a writer cannot be taken back, so clearing in that mode throws
	 * instead of dropping only part of the body.
	 */
	public void clear() throws IOException {
		if (writer != null)
			throw new IOException("the body goes straight to a writer and cannot be cleared");
		body.reset();
	}

	public void clearBuffer() throws IOException {
		clear();
	}

	/** A body content is flushed only by writing it out. */
	public void flush() throws IOException {
		if (writer == null)
			throw new IOException("a body content cannot be flushed");
		writer.flush();
	}

	/**
	 * Without a writer, close does nothing and the buffered body stays readable.
	 */
	public void close() throws IOException {
		if (writer != null)
			writer.close();
	}

	/**
	 * The buffer grows without limit, so the remaining space is reported as Integer.MAX_VALUE.
	 */
	public int getRemaining() {
		return Integer.MAX_VALUE;
	}

	/**
	 * The reader works on a copy taken now; later writes do not appear in it.
	 */
	public Reader getReader() {
		return new CharArrayReader(body.toCharArray());
	}

	public String getString() {
		return body.toString();
	}

	/**
	 * The buffer is left as it is; clearBody empties it.
	 */
	public void writeOut(Writer out) throws IOException {
		body.writeTo(out);
	}

	public void clearBody() {
		body.reset();
	}
}
