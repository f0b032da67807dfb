/*
 * Holds the JSP settings for one page: whether EL is ignored, the page encoding, whether scripting
 * is invalid, two XML-syntax flags, and the prelude and coda include lists. JspPropertyMapper
 * creates an instance for each page and fills it from the property groups that match that page.
 */
package jeus.servlet.jsp;

import java.util.ArrayList;

public final class JspProperty {
	private boolean elIgnored;
	private String pageEncoding;
	private boolean scriptingInvalid;
	private boolean xml;
	/**
	 * Starts true and is changed only when a matching group declares is-xml, which sets it
	 * together with xml. getClone leaves it at this default.
	 */
	private boolean proxml = true;
	/**
	 * Filled by JspPropertyMapper with one element per matching group, each being that group's own
	 * include list, so this is a list of lists in group declaration order.
	 */
	private ArrayList includePrelude;
	private ArrayList includeCoda;
	
	public boolean isElIgnored() {
		return elIgnored;
	}
	public void setElIgnored(boolean elIgnored) {
		this.elIgnored = elIgnored;
	}
	public ArrayList getIncludeCoda() {
		return includeCoda;
	}
	public void setIncludeCoda(ArrayList includeCoda) {
		this.includeCoda = includeCoda;
	}
	public ArrayList getIncludePrelude() {
		return includePrelude;
	}
	public void setIncludePrelude(ArrayList includePrelude) {
		this.includePrelude = includePrelude;
	}
	public String getPageEncoding() {
		return pageEncoding;
	}
	public void setPageEncoding(String pageEncoding) {
		this.pageEncoding = pageEncoding;
	}
	public boolean isScriptingInvalid() {
		return scriptingInvalid;
	}
	public void setScriptingInvalid(boolean scriptingInvalid) {
		this.scriptingInvalid = scriptingInvalid;
	}
	public boolean isXml() {
		return xml;
	}
	public boolean isPropertyXml() {
		return proxml;
	}
	public void setXml(boolean xml) {
		this.xml = xml;
	}
	public void setPropertyXml(boolean xml) {
		this.proxml = xml;
	}
	
	/**
	 * Copies the scalar settings only. The include lists are set to null and proxml keeps its
	 * default true, so the copy never carries include lists.
	 */
	public JspProperty getClone() {
		JspProperty p = new JspProperty();
		
		p.setElIgnored(this.elIgnored); 
		p.setIncludeCoda(null);
		p.setIncludePrelude(null);		
		p.setPageEncoding(this.pageEncoding);
		p.setScriptingInvalid(this.scriptingInvalid);
		p.setXml(this.xml);
		
		return p;
	}
}
