/*
 * Serves one node-control connection over a socket. resumeNew wraps the socket in buffered data
 * streams, and run then checks a four-byte greeting, reads a length-prefixed serialized subject,
 * authenticates it and logs it in. After that it loops, reading int opcodes and dispatching boot,
 * down, exit, file transfer, config file, name lookup and container restart requests until the
 * peer closes, goes idle, sends an unknown opcode or fails a permission check. Most replies open
 * with an int status, 0 once the permission check passed and -1 when it failed. The socket,
 * streams, transfer buffer and upload target are instance fields, and run ends in suspendNew, so
 * resumeNew must be called again before each run.
 */
package jeus.server;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.management.JMXManager;
import jeus.management.JMXUtility;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.CodeSubject;
import jeus.security.base.Subject;
import jeus.security.resource.SystemPassword;
import jeus.security.spi.AuthenticationService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityRuntimeException;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.server.service.ContainerManagerService;
import jeus.server.service.ContainerManagerServiceMBean;
import jeus.server.util.ServerUtil;
import jeus.util.JarExtractor;
import jeus.util.StringUtil;
import jeus.util.VirtualDNS;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JMX;
import jeus.util.message.JeusMessage_Manager;
import jeus.xml.binding.jeusDD.JeusNodeType;
import jeus.xml.binding.jeusDD.JeusSystemType;

public class ControlThread implements Runnable {
	/**
	 * Platform path separator; its first character locates the directory part of an uploaded file
	 * name before jar extraction.
	 */
	private static final String fs = System.getProperty("file.separator");

	private static final char fsc = fs.charAt(0);

	/**
	 * Socket read timeout in milliseconds while waiting for the greeting, so a silent peer is
	 * dropped after 60 seconds.
	 */
	private static final int idleTime = 60000;

	/**
	 * Read timeout in milliseconds used after the greeting, including between commands, so a
	 * client idle for more than 10 seconds ends the command loop.
	 */
	private static final int operationTO = 10000;

	/**
	 * Size of both buffered stream wrappers, 0x8400 = 33792 bytes, which is 1024 bytes more than
	 * one transfer chunk.
	 */
	private static final int bufferSize = 0x8400;

	/**
	 * Value the first four bytes of a connection must form, read big-endian, before anything else
	 * is accepted.
	 */
	private static final int magicNum = 973630;

	/**
	 * Length of fileBuffer, so each read during an upload or download moves at most 32768 bytes.
	 */
	private static final int ftpChunkSize = 32768;

	/** far more than any serialized subject takes */
	private static final int maxSubjectLength = 0x100000;

	/**
	 * Node server that boot, down, exit and the local half of the all-node commands act on.
	 */
	private JeusServer server;

	/**
	 * Connection being served; null between suspendNew and the next resumeNew.
	 */
	private Socket link;

	private DataInputStream input;

	private DataOutputStream output;

	/**
	 * Transfer buffer allocated on the first upload or download and reused by later transfers on
	 * this instance.
	 */
	private byte[] fileBuffer = null;

	/**
	 * Target of the current upload, kept so the failure path can delete a partly written file.
	 */
	private File ftpFile;

	/**
	 * Open stream of the current upload; set by createFile and set back to null once closed, so
	 * the error path closes it at most once.
	 */
	private FileOutputStream destination;

	private JarExtractor extractor;

	private static final JeusLogger logger = JeusLogger
			.getLogger("jeus.nodecontroller");

	/**
	 * Resource name scoping every permission below to the local virtual node name; each permission
	 * pairs it with one action.
	 */
	private final static String permissionName = "jeus.server."
			+ jeus.util.VirtualDNS.LOCAL_VIRTUALNAME;

	private final static Permission ftpPermission = PermissionMaker
			.makeResourcePermission(permissionName, "ftp");

	private final static Permission rftpPermission = PermissionMaker
			.makeResourcePermission(permissionName, "rftp");

	private final static Permission read_hostnamePermission = PermissionMaker
			.makeResourcePermission(permissionName, "read_hostname");

	private final static Permission bootAllPermission = PermissionMaker
			.makeResourcePermission(permissionName, "bootall");

	private final static Permission downAllPermission = PermissionMaker
			.makeResourcePermission(permissionName, "downall");

	private final static Permission exitAllPermission = PermissionMaker
			.makeResourcePermission(permissionName, "exitall");

	private final static Permission read_configPermission = PermissionMaker
			.makeResourcePermission(permissionName, "read_config");

	private final static Permission write_configPermission = PermissionMaker
			.makeResourcePermission(permissionName, "write_config");

	private final static Permission read_virtualhost = PermissionMaker
			.makeResourcePermission(permissionName, "read_virtualhost");

	public ControlThread(JeusServer server) {
		this.server = server;
		// One extractor per instance, used only to unpack uploaded jars.
		extractor = new JarExtractor();
	}

	/**
	 * The container manager service of the node, which exists once the node booted: looked up
	 * when asked for, so a connection opened before the boot reaches it.
	 */
	private ContainerManagerServiceMBean getContainerManagerService() {
		// Looked up on each call rather than cached. Any lookup failure is logged and yields null,
		// which the restart handler's catch-all then reports as a failed restart.
		try {
			return JMXUtility.getProxy(JMXManager.getMbeanServer(), server.getContainerManagerServiceName(),
					ContainerManagerServiceMBean.class, false);
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_JMX.JMX_14_LEVEL)) {
				logger.log(JeusMessage_JMX.JMX_14_LEVEL, JeusMessage_JMX.JMX_14);
			}
			return null;
		}
	}

	public void run() {
		// acceptRequests catches its own errors, so suspendNew runs after every kind of session
		// end and releases the socket.
		acceptRequests();
		suspendNew();
	}

	/**
	 * Must run before run, since acceptRequests reads and writes only through the streams set
	 * here.
	 */
	public void resumeNew(Socket socket) throws JeusServerException {
		link = socket;

		try {
			// With linger on, close waits up to 5 seconds for unsent reply bytes. No-delay sends
			// the many small replies at once instead of holding them for coalescing.
			link.setSoLinger(true, 5000);
			link.setTcpNoDelay(true);
			input = new DataInputStream(new BufferedInputStream(socket
					.getInputStream(), bufferSize));
			output = new DataOutputStream(new BufferedOutputStream(socket
					.getOutputStream(), bufferSize));
		} catch (Throwable ex) {
			// Any failure while configuring the socket or opening its streams is wrapped in one
			// server exception, leaving this instance unusable for the connection.
			throw new JeusServerException(JeusMessage_Manager._202, ex);
		}
	}

	/**
	 * Each direction is shut down before the close, and each IOException is ignored so the later
	 * steps still run and the fields are always cleared.
	 */
	public void suspendNew() {
		try {
			link.shutdownInput();
		} catch (IOException ex) {
		}
		try {
			link.shutdownOutput();
		} catch (IOException ex) {
		}
		try {
			link.close();
		} catch (IOException ex) {
		}
		link = null;
		input = null;
		output = null;
	}

	private void acceptRequests() {
		// Declared outside the loop so the permission-failure log after the switch can report
		// which opcode failed.
		int opcode = 0;
		List nodelist;
		List results;
		int length;
		byte[] serializedSubject;
		// Set only after LoginService.login succeeds, so the finally block logs out only a session
		// that was actually logged in.
		boolean isLogin = false;

		try {
			link.setSoTimeout(idleTime);
			if (logger.isLoggable(JeusMessage_Manager._362_LEVEL)) {
				logger.log(JeusMessage_Manager._362_LEVEL, JeusMessage_Manager._362, link);
			}
			try {
				// false means end of stream or a mismatched value; either way the connection is
				// dropped with no reply byte.
				if (!checkMagicNumber()) {
					if (logger.isLoggable(JeusMessage_Manager._203_LEVEL)) {
						logger.log(JeusMessage_Manager._203_LEVEL, JeusMessage_Manager._203);
					}
					return;
				}
			} catch (Throwable rte) {
				if (logger.isLoggable(JeusMessage_Manager._204_LEVEL)) {
					logger
							.log(JeusMessage_Manager._204_LEVEL,
									JeusMessage_Manager._204, rte);
				}
				return;
			}
			if (logger.isLoggable(JeusMessage_Manager._363_LEVEL)) {
				logger.log(JeusMessage_Manager._363_LEVEL, JeusMessage_Manager._363, link);
			}

			// From here on every read, including the wait for the next opcode, must complete
			// within the shorter operation timeout.
			link.setSoTimeout(operationTO);
			length = input.readInt();
			if (logger.isLoggable(JeusMessage_Manager._364_LEVEL)) {
				logger.log(JeusMessage_Manager._364_LEVEL, JeusMessage_Manager._364, new Object[] {
						link, new Integer(length) });
			}
			// Accepts 0 to 0x100000 (1048576) bytes before allocating. A prefix of -5 or 2000000
			// goes to the else branch and gets the -1 reply byte.
			if (length >= 0 && length <= maxSubjectLength) {
				serializedSubject = new byte[length];
				if (logger.isLoggable(JeusMessage_Manager._342_LEVEL)) {
					logger.log(JeusMessage_Manager._342_LEVEL, JeusMessage_Manager._342,
							Integer.toString(length));
				}
				// Blocks until all length bytes arrive or the stream ends, so a short subject
				// raises an exception instead of being deserialized partly filled.
				input.readFully(serializedSubject, 0, length);

				try {
					Subject result = null;
					Subject propagatedSubject = Subject
							.deserialize(serializedSubject);
					if (logger.isLoggable(JeusMessage_Manager._343_LEVEL)) {
						logger.log(JeusMessage_Manager._343_LEVEL, JeusMessage_Manager._343,
								propagatedSubject);
					}

					// anonymous and code subjects are used as received; any
					// other subject is authenticated by the credentials it carries
					if (AnonymousSubject.isAnonymous(propagatedSubject)
							|| CodeSubject.isCode(propagatedSubject)) {
						result = propagatedSubject;
					} else {
						// Authentication runs as the code subject. The finally block logs that
						// subject out even when authenticate throws, so only the authenticated
						// subject stays logged in.
						LoginUtil.loginCodeSubjectWithRuntimeException();
						try {
							result = AuthenticationService.authenticate(
									propagatedSubject, false);
						} finally {
							LoginUtil.logoutWithRuntimeException();
						}
					}

					// The authenticated or accepted subject becomes this thread's login, and every
					// later permission check in the loop is made against it.
					SystemPassword.setSystemPassword(result);
					LoginService.login(result);
					if (logger.isLoggable(JeusMessage_Manager._344_LEVEL)) {
						logger.log(JeusMessage_Manager._344_LEVEL, JeusMessage_Manager._344);
					}
					// write(int) sends one byte, so the login status is one byte: 0 here, and -1
					// goes out as 0xFF (255) in the failure paths.
					output.write(0);
					output.flush();
					isLogin = true;
				} catch (jeus.security.base.SecurityException nslfe) {
					if (logger.isLoggable(JeusMessage_Manager._345_LEVEL)) {
						logger.log(JeusMessage_Manager._345_LEVEL, JeusMessage_Manager._345);
					}
					output.write(-1);
					output.flush();
					return;
				} catch (Throwable ex) {
					if (logger.isLoggable(JeusMessage_Manager._340_LEVEL)) {
						logger
								.log(JeusMessage_Manager._340_LEVEL,
										JeusMessage_Manager._340, ex);
					}
					output.write(-1);
					output.flush();
					return;
				}

				// One request per iteration. The loop ends through a read failure, the close
				// opcode, an unknown opcode or a failed permission check.
				while (true) {
					boolean authFailed = false;
					try {
						// A peer close or the 10-second timeout lands here and leaves the loop,
						// and the finally block then logs out.
						opcode = input.readInt();
					} catch (Throwable inputError) {
						if (logger.isLoggable(JeusMessage_Manager._366_LEVEL)) {
							logger
									.log(JeusMessage_Manager._366_LEVEL,
											JeusMessage_Manager._366,
											inputError);
						}
						break;
					}
					if (logger.isLoggable(JeusMessage_Manager._365_LEVEL)) {
						logger
								.log(JeusMessage_Manager._365_LEVEL,
										JeusMessage_Manager._365, new Object[] {
												link, new Integer(opcode) });
					}

					// Reset on each iteration, so a failed boot or down reports null or false
					// instead of the previous command's result.
					boolean wentDown = false;
					Vector list = null;
					NodeControllerStub nodestub = null;
					switch (opcode) {
					// Reply is status 0, then either -1 or the list size followed by one UTF
					// string per entry. For example, ["a","b"] is sent as 2, "a", "b".
					case 1: // boot
						if (logger.isLoggable(JeusMessage_Manager._205_LEVEL)) {
							logger.log(JeusMessage_Manager._205_LEVEL,
									JeusMessage_Manager._205);
						}
						try {
							LoginUtil
									.checkPermissionWithCodeSubject(JeusServer.bootPermission);

							output.writeInt(0);
							list = server.boot();
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						} catch (Throwable rte) {
						}
						if (list == null) {
							output.writeInt(-1);
							output.flush();
						} else {
							output.writeInt(list.size());
							for (int i = 0; i < list.size(); i++) {
								output.writeUTF((String) list.get(i));
							}
							output.flush();
						}
						break;

					// Reply is status 0 then one boolean, which stays false if down throws.
					case 3: // down
						if (logger.isLoggable(JeusMessage_Manager._207_LEVEL)) {
							logger.log(JeusMessage_Manager._207_LEVEL,
									JeusMessage_Manager._207);
						}
						try {
							LoginUtil
									.checkPermissionWithCodeSubject(JeusServer.downPermission);
							output.writeInt(0);
							wentDown = server.down();
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						} catch (Throwable th) {
						}
						output.writeBoolean(wentDown);
						output.flush();
						break;
					// After status 0 the client sends a UTF file name, a boolean unjar flag, a UTF
					// client jar name only when that flag is set, an int byte count, and then the
					// file bytes.
					case 5: // file upload to this node
						try {
							LoginUtil.checkPermissionWithCodeSubject(ftpPermission);
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						try {
							String fileName;
							boolean unjar;
							boolean ftp_failed = false;

							output.writeInt(0);

							try {
								if (fileBuffer == null)
									fileBuffer = new byte[ftpChunkSize];

								fileName = input.readUTF();

								if (logger
										.isLoggable(JeusMessage_Manager._209_LEVEL)) {
									logger
											.log(JeusMessage_Manager._209_LEVEL,
													JeusMessage_Manager._209, fileName);
								}

								// The name is resolved through getNodeDependentPath before
								// createFile creates parent directories and opens the destination.
								fileName = ServerUtil
										.getNodeDependentPath(fileName);
								createFile(fileName);
								unjar = input.readBoolean();

								String clientJar = null;
								if (unjar) {
									clientJar = input.readUTF();
								}

								// Copies whatever each read returns until the count reaches zero.
								// For example, 70000 bytes may arrive as 32768, 32768 and 4464,
								// leaving 0. A size of 0 skips the loop and leaves an empty file.
								int size = input.readInt();
								int num_read;

								if (size != 0) {
									do {
										num_read = input.read(fileBuffer);
										size -= num_read;
										destination.write(fileBuffer, 0,
												num_read);
									} while (size > 0);
								}
								// The stream is closed and cleared before extraction so the jar is
								// complete on disk when it is unpacked.
								destination.flush();
								destination.close();
								destination = null;
								if (unjar) {
									// Files are unpacked into the directory part of the resolved
									// name: "/a/b/app.jar" unpacks into "/a/b". A name with no
									// separator is not extracted.
									int index = fileName.lastIndexOf(fsc);

									if (index != -1) {
										extractor
												.unJarEJB(
														fileName,
														fileName.substring(0,
																index),
														clientJar);

									}
								}
							} catch (Throwable bfe) {
								if (logger
										.isLoggable(JeusMessage_Manager._210_LEVEL)) {
									logger.log(
											JeusMessage_Manager._210_LEVEL,
											JeusMessage_Manager._210, bfe);
								}
								// Any failure closes and deletes the partial file, and errors
								// during that cleanup are ignored so the client still gets the
								// false result below.
								try {
									if (destination != null) {
										destination.close();
										destination = null;
									}
									if (ftpFile != null) {
										ftpFile.delete();
									}
								} catch (Throwable th) {
								}
								ftp_failed = true;
							}

							// A final boolean tells the client whether the upload, and any
							// extraction, succeeded.
							try {
								if (ftp_failed) {
									output.writeBoolean(false);
								} else {
									output.writeBoolean(true);
								}
								output.flush();
							} catch (Throwable th) {
							}
						} finally {
							// Runs after every upload, whatever its outcome.
							LoginUtil.logoutWithRuntimeException();
						}
						break;

					// After status 0 the client sends a UTF file name. The reply is the int size
					// followed by that many bytes, or -1 when the file does not exist.
					case 6: // file download from this node
						try {
							LoginUtil
									.checkPermissionWithCodeSubject(rftpPermission);
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						try {
							FileInputStream source = null;
							output.writeInt(0);
							try {
								String fileName;
								if (fileBuffer == null) {
									fileBuffer = new byte[ftpChunkSize];
								}
								fileName = input.readUTF();
								if (logger
										.isLoggable(JeusMessage_Manager._211_LEVEL)) {
									logger
											.log(JeusMessage_Manager._211_LEVEL,
													JeusMessage_Manager._211,
													fileName);
								}
								fileName = ServerUtil
										.getNodeDependentPath(fileName);
								File rftpfile = new File(fileName);
								// After the -1 reply the exception only reaches the catch below,
								// which logs it, so the connection stays open for the next opcode.
								if (!rftpfile.exists()) {
									try {
										output.writeInt(-1);
										output.flush();
									} catch (Throwable th) {
									}

									throw new JeusServerException(
											JeusMessage_Manager._212, fileName);
								}

								source = new FileInputStream(rftpfile);
								int filesize = (int) rftpfile.length();
								int num_read = 0;
								output.writeInt(filesize);

								// Sends chunks of at most 32768 bytes until the announced size is
								// counted down. A premature end of file throws and is logged by
								// the catch below.
								if (filesize != 0) {
									do {
										try {

											num_read = source.read(fileBuffer);
											if (num_read == -1) {
												throw new JeusServerException(
														JeusMessage_Manager._213,
														fileName);
											}
											output.write(fileBuffer, 0,
													num_read);
										} catch (Throwable t) {
											throw new JeusServerException(
													JeusMessage_Manager._214,
													fileName, t);
										}

										filesize -= num_read;
									} while (filesize > 0);
								}

								output.flush();
								source.close();
							} catch (Throwable bfe) {
								if (logger
										.isLoggable(JeusMessage_Manager._215_LEVEL)) {
									logger.log(
											JeusMessage_Manager._215_LEVEL,
											JeusMessage_Manager._215, bfe);
								}
								try {
									if (source != null) {
										source.close();
									}
								} catch (Throwable th) {
								}
							}
						} finally {
							LoginUtil.logoutWithRuntimeException();
						}
						break;
					// Ends the session normally; the finally block logs out and run then closes
					// the socket.
					case 7: // close connection
						if (logger.isLoggable(JeusMessage_Manager._216_LEVEL)) {
							logger.log(JeusMessage_Manager._216_LEVEL,
									JeusMessage_Manager._216);
						}
						return;

					// Status 0 is sent before exit runs. A non-security failure is answered with a
					// boolean false, while a successful exit sends nothing more.
					case 19: // exit
						if (logger.isLoggable(JeusMessage_Manager._219_LEVEL)) {
							logger.log(JeusMessage_Manager._219_LEVEL,
									JeusMessage_Manager._219);
						}
						try {
							LoginUtil.checkPermissionWithCodeSubject(JeusServer.exitPermission);

							output.writeInt(0);
							server.exit();
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						} catch (Throwable rte) {
							output.writeBoolean(Boolean.FALSE);
							output.flush();
						}
						break;
					case 30: // read host name
						try {
							if (logger
									.isLoggable(JeusMessage_Manager._222_LEVEL)) {
								logger.log(JeusMessage_Manager._222_LEVEL,
										JeusMessage_Manager._222);
							}
							// Unlike the other handlers, this check goes through LoginService
							// against the logged-in subject and catches the checked security
							// exception.
							LoginService.checkPermission(read_hostnamePermission);
							output.writeInt(0);
						} catch (jeus.security.base.SecurityException jse) {
							writeAuthenticationFailed(jse);
							authFailed = true;
							break;
						} catch (Throwable rte) {
						}
						// Reply is the local virtual node name.
						output.writeUTF(jeus.util.VirtualDNS.LOCAL_VIRTUALNAME);
						output.flush();
						break;

					// Each result entry is a node name followed by its started names, joined by
					// ":". For example, node "n1" returning ["c1","c2"] gives "n1:c1:c2", and an
					// empty list gives just "n1".
					case 31: // boot all nodes
						if (logger.isLoggable(JeusMessage_Manager._223_LEVEL)) {
							logger.log(JeusMessage_Manager._223_LEVEL,
									JeusMessage_Manager._223);
						}
						try {
							LoginUtil
									.checkPermissionWithCodeSubject(bootAllPermission);
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						try {
							output.writeInt(0);

							// Nodes come from the main descriptor, and the local node is skipped
							// here because it is booted last through the server itself.
							nodelist = getNodeFromDescriptor();
							results = new Vector();
							for (int i = 0; i < nodelist.size(); i++) {
								String nodename = (String) nodelist.get(i);
								if (!nodename.equals(jeus.util.VirtualDNS.LOCAL_VIRTUALNAME)) {
									try {
										nodestub = new NodeControllerStub();
										nodestub
												.connectTo(jeus.util.VirtualDNS
														.getRealNodeName(nodename));
										list = nodestub.boot();
										StringBuffer buf = new StringBuffer(
												nodename);
										if (list.size() != 0) {
											buf.append(":");
										}
										for (int k = 0; k < list.size(); k++) {
											buf.append((String) list.get(k));
											if (k != list.size() - 1) {
												buf.append(":");
											}
										}
										results.add(buf);
									} catch (Throwable e) {
										if (logger
												.isLoggable(JeusMessage_Manager._224_LEVEL)) {
											logger
													.log(
															JeusMessage_Manager._224_LEVEL,
															JeusMessage_Manager._224,
															nodename, e);
										}
									} finally {
										// Each stub is disconnected and closed after its node
										// whether or not the boot succeeded. The null check covers
										// a stub constructor that threw.
										if (nodestub != null) {
											try {
												nodestub.disconnect();
												nodestub.close();
												nodestub = null;
											} catch (Throwable t) {
											}
										}
									}
								}
							}

							// An exception from the local boot is not caught in this case and ends
							// the connection through the outer handler.
							list = server.boot();
							if (list != null) {
								StringBuffer buf = new StringBuffer(
										jeus.util.VirtualDNS.LOCAL_VIRTUALNAME);
								if (list.size() != 0) {
									buf.append(":");
								}
								for (int k = 0; k < list.size(); k++) {
									buf.append((String) list.get(k));
									if (k != list.size() - 1) {
										buf.append(":");
									}
								}
								results.add(buf);
							}
						} finally {
							LoginUtil.logoutWithRuntimeException();
						}
						// Reply is the entry count followed by each entry as UTF.
						output.writeInt(results.size());
						for (int i = 0; i < results.size(); i++) {
							output.writeUTF(results.get(i).toString());
						}
						output.flush();
						break;

					case 32: // down all nodes
						if (logger.isLoggable(JeusMessage_Manager._225_LEVEL)) {
							logger.log(JeusMessage_Manager._225_LEVEL,
									JeusMessage_Manager._225);
						}
						try {
							LoginUtil
									.checkPermissionWithCodeSubject(downAllPermission);
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						try {
							output.writeInt(0);
							// Uses the server's list of live nodes rather than the descriptor, so
							// only nodes reported alive are asked to go down.
							nodelist = server.getAliveNodeList();
							results = new Vector();
							for (int i = 0; i < nodelist.size(); i++) {
								String nodename = (String) nodelist.get(i);
								if (!nodename.equals(jeus.util.VirtualDNS.LOCAL_VIRTUALNAME)) {
									try {
										nodestub = new NodeControllerStub();
										nodestub
												.connectTo(jeus.util.VirtualDNS
														.getRealNodeName(nodename));
										if (nodestub.down()) {
											if (logger
													.isLoggable(JeusMessage_Manager._226_LEVEL)) {
												logger
														.log(
																JeusMessage_Manager._226_LEVEL,
																JeusMessage_Manager._226,
																nodename);
											}
											// Only nodes whose down call returned true are
											// reported; false and thrown errors are logged
											// instead.
											results.add(nodename);
										} else {
											if (logger
													.isLoggable(JeusMessage_Manager._227_LEVEL)) {
												logger
														.log(
																JeusMessage_Manager._227_LEVEL,
																JeusMessage_Manager._227,
																nodename);
											}
										}
									} catch (Throwable e) {
										if (logger
												.isLoggable(JeusMessage_Manager._227_LEVEL)) {
											logger.log(
													JeusMessage_Manager._227_LEVEL,
													JeusMessage_Manager._227,
													nodename, e);
										}
									} finally {
										if (nodestub != null) {
											try {
												nodestub.disconnect();
												nodestub.close();
												nodestub = null;
											} catch (Throwable t) {
											}
										}
									}
								}
							}

							// The local node goes down last and is added to the reply only if its
							// down succeeded.
							wentDown = server.down();
							if (wentDown) {
								results
										.add(jeus.util.VirtualDNS.LOCAL_VIRTUALNAME);
							}
							output.writeInt(results.size());
							for (int i = 0; i < results.size(); i++) {
								output.writeUTF((String) results.get(i));
							}
							output.flush();
						} finally {
							LoginUtil.logoutWithRuntimeException();
						}
						break;

					case 33: // exit all nodes
						if (logger.isLoggable(JeusMessage_Manager._228_LEVEL)) {
							logger.log(JeusMessage_Manager._228_LEVEL,
									JeusMessage_Manager._228);
						}
						try {
							LoginUtil.checkPermissionWithCodeSubject(exitAllPermission);
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						try {
							output.writeInt(0);

							// every other node exits first, then this one

							nodelist = getNodeFromDescriptor();
							results = new Vector();
							// Uses the descriptor list, like boot all, and reports only nodes
							// whose exit call returned true.
							for (int i = 0; i < nodelist.size(); i++) {
								String nodename = (String) nodelist.get(i);
								if (!nodename.equals(jeus.util.VirtualDNS.LOCAL_VIRTUALNAME)) {
									try {
										nodestub = new NodeControllerStub();
										nodestub
												.connectTo(jeus.util.VirtualDNS
														.getRealNodeName(nodename));
										if (nodestub.exit()) {
											if (logger
													.isLoggable(JeusMessage_Manager._229_LEVEL)) {
												logger
														.log(
																JeusMessage_Manager._229_LEVEL,
																JeusMessage_Manager._229,
																nodename);
											}
											results.add(nodename);
										} else {
											if (logger
													.isLoggable(JeusMessage_Manager._230_LEVEL)) {
												logger
														.log(
																JeusMessage_Manager._230_LEVEL,
																JeusMessage_Manager._230,
																nodename);
											}
										}
									} catch (Throwable e) {
										if (logger
												.isLoggable(JeusMessage_Manager._230_LEVEL)) {
											logger.log(
													JeusMessage_Manager._230_LEVEL,
													JeusMessage_Manager._230,
													nodename, e);
										}
									} finally {
										if (nodestub != null) {
											try {
												nodestub.disconnect();
												nodestub.close();
												nodestub = null;
											} catch (Throwable t) {
											}
										}
									}
								}
							}

							// The result list is flushed before the local exit runs. If that exit
							// throws a JeusServerException, a trailing boolean false follows the
							// list.
							try {
								output.writeInt(results.size());
								for (int i = 0; i < results.size(); i++) {
									output.writeUTF((String) results.get(i));
								}
								output.flush();

								server.exit();
							} catch (JeusServerException jse) {
								output.writeBoolean(Boolean.FALSE);
								output.flush();
							}
						} finally {
							LoginUtil.logoutWithRuntimeException();
						}
						break;

					case 18 : { // restart container
						// The container name is read before the permission check, so the request
						// bytes are consumed even when the check fails.
						String restartcontainer = input.readUTF();
						// The group passed to restartContainer is derived from the container name
						// by StringUtil.getNodeNameFromContainerName.
						String restartcontainergroup = jeus.util.StringUtil
								.getNodeNameFromContainerName(restartcontainer);
						if (logger.isLoggable(JeusMessage_Manager._218_LEVEL)) {
							logger.log(JeusMessage_Manager._218_LEVEL,
									JeusMessage_Manager._218, restartcontainer);
						}
						try {
							LoginUtil
									.checkPermissionWithCodeSubject(ContainerManagerService.containerManagerPermission);

							// Status 0 is flushed before the restart runs. A restart failure is
							// only logged, and nothing further is sent.
							output.writeInt(0);
							output.flush();
							getContainerManagerService().restartContainer(
									restartcontainergroup, restartcontainer);
						} catch (SecurityRuntimeException ex) {
							authFailed = true;
							writeAuthenticationFailed(ex);
							break;

						} catch (Throwable rte) {
							if (logger.isLoggable(Level.WARNING)) {
								logger.log(Level.WARNING, "restart of container "
										+ restartcontainer + " failed", rte);
							}
						}
						break;
					}

					// After status 0 the client sends a path, an encoding and the modification
					// time it already has. The reply is 1 plus the time, encoding and content when
					// readConfigFile reports a change, 0 when it reports none, -1 for a missing
					// file and -2 for any other error.
					case 45: // read config file
						try {

							LoginUtil
									.checkPermissionWithCodeSubject(read_configPermission);
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						try {
							output.writeInt(0);
							String configPath = input.readUTF();
							String encoding = input.readUTF();
							long modifiedTime = input.readLong();
							ConfigFile file = new ConfigFile(null, configPath,
									modifiedTime);
							file.setEncoding(encoding);
							boolean isChanged = file.readConfigFile();
							int returnCode = (isChanged) ? 1 : 0;
							output.writeInt(returnCode);
							if (isChanged) {
								output.writeLong(file.lastModified());
								String fileEncoding = file.getEncoding();
								output.writeUTF(fileEncoding);
								StringUtil.writeString(output, file
										.getContent(), fileEncoding);
							}
						} catch (FileNotFoundException configNotFound) {
							output.writeInt(-1);
						} catch (Throwable e) {
							output.writeInt(-2);
						} finally {
							output.flush();
							LoginUtil.logoutWithRuntimeException();
						}
						break;

					// After status 0 the client sends a path, an encoding and the content. The
					// reply is the file's modification time after the write. A failure here
					// propagates to the outer handler and ends the connection.
					case 46: // write config file
						{
							try {
								LoginUtil.checkPermissionWithCodeSubject(write_configPermission);
							} catch (SecurityRuntimeException ex) {
								writeAuthenticationFailed(ex);
								authFailed = true;
								break;
							}
							try {
								output.writeInt(0);
								String configPath = input.readUTF();
								String encoding = input.readUTF();
								String configContent = StringUtil.readString(
										input, encoding);
								ConfigFile file = new ConfigFile(configContent,
										configPath, 0);
								file.setEncoding(encoding);
								file.writeConfigFile();
								output.writeLong(file.lastModified());
								output.flush();
							} finally {
								LoginUtil.logoutWithRuntimeException();
							}
							break;
						}
					case 48 : { // find virtual host name
						if (logger
								.isLoggable(JeusMessage_Manager.MGR_391_LEVEL)) {
							logger.log(JeusMessage_Manager.MGR_391_LEVEL,
									JeusMessage_Manager.MGR_391);
						}
						try {
							LoginUtil
									.checkPermissionWithRuntimeException(read_virtualhost);
							output.writeInt(0);
							// Reply is the virtual host name VirtualDNS maps the given host to.
							String host = input.readUTF();
							output.writeUTF(jeus.util.VirtualDNS
									.getVirtualHostName(host));
							output.flush();
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						break;
					}
					case 49 : { // find real node name
						if (logger
								.isLoggable(JeusMessage_Manager.MGR_391_LEVEL)) {
							logger.log(JeusMessage_Manager.MGR_392_LEVEL,
									JeusMessage_Manager.MGR_392);
						}
						try {
							LoginUtil
									.checkPermissionWithRuntimeException(read_virtualhost);
							output.writeInt(0);
							// Reply is the real node name VirtualDNS maps the given name to.
							String host = input.readUTF();
							output.writeUTF(jeus.util.VirtualDNS
									.getRealNodeName(host));
							output.flush();
						} catch (SecurityRuntimeException ex) {
							writeAuthenticationFailed(ex);
							authFailed = true;
							break;
						}
						break;
					}
					default: {
						if (logger
								.isLoggable(JeusMessage_Manager._232_LEVEL)) {
							logger.log(JeusMessage_Manager._232_LEVEL,
									JeusMessage_Manager._232, Integer
											.toString(opcode));
						}
						// An unknown opcode ends the connection without any reply.
						return;
					}
					}

					// Every failed permission check ends the connection after its -1 status, so
					// the client has to reconnect and log in again.
					if (authFailed) {
						if (logger
								.isLoggable(JeusMessage_Manager._397_LEVEL)) {
							logger
									.log(JeusMessage_Manager._397_LEVEL,
											JeusMessage_Manager._397, Integer
													.toString(opcode));
						}
						return;
					}
				}
			} else {
				if (logger.isLoggable(JeusMessage_Manager._341_LEVEL)) {
					logger.log(JeusMessage_Manager._341_LEVEL,
							JeusMessage_Manager._341);
				}
				// Single failure byte for a subject length outside the accepted range.
				output.write(-1);
				output.flush();
				return;
			}
		} catch (Throwable ex) {
			// Any error escaping a handler, such as a broken write, is logged here and ends the
			// session.
			if (logger.isLoggable(JeusMessage_Manager._233_LEVEL)) {
				logger.log(JeusMessage_Manager._233_LEVEL,
						JeusMessage_Manager._233, ex);
			}
		} finally {
			// Logout errors are ignored so run can still go on to close the socket.
			if (isLogin) {
				try {
					LoginService.logout();
				} catch (Throwable ex) {
				}
			}
		}
	}

	/**
	 * Send error message to client in case of security failure
	 */
	private void writeAuthenticationFailed(Exception ex) throws IOException {
		if (logger.isLoggable(JeusMessage_Manager._368_LEVEL)) {
			logger.log(JeusMessage_Manager._368_LEVEL, JeusMessage_Manager._368);
		}

		// print stack trace
		if (logger.isLoggable(Level.FINE)) {
			logger.log("", ex);
		}
		// Sends -1 in the int status slot where 0 would mean the command was allowed.
		output.writeInt(-1);
		output.flush();
	}

	/**
	 * Returns node names in descriptor order. The list includes the local node, which callers
	 * skip.
	 */
	private List getNodeFromDescriptor() throws IOException {
		JeusSystemType jeusSystem = JeusMainDescriptorJB.getJeusMainDescriptor();
		List nodelist = new ArrayList();
		List nodes = jeusSystem.getNode();
		for (int i = 0; i < nodes.size(); i++) {
			JeusNodeType nodeType = (JeusNodeType) nodes.get(i);
			nodelist.add(nodeType.getName());
		}
		return nodelist;
	}

	/**
	 * Reads four single bytes and joins them big-endian: bytes 0x01, 0x02, 0x03, 0x04 give
	 * 0x01020304. Only end of stream on the first byte is tested here; any other mismatch simply
	 * fails the comparison.
	 */
	private boolean checkMagicNumber() throws IOException {
		int magic;
		int ch1, ch2, ch3, ch4;
		ch1 = input.read();
		if (ch1 == -1) {
			return false;
		}
		ch2 = input.read();
		ch3 = input.read();
		ch4 = input.read();
		magic = (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0);
		return (magic == magicNum);
	}

	private void createFile(String fileName) throws JeusServerException {
		try {
			// ftpFile is set before the stream opens so the upload failure path can delete the
			// file even if opening fails.
			ftpFile = new File(fileName);
			if (ftpFile.getParent() != null) {
				(new File(ftpFile.getParent())).mkdirs();
			}
			destination = new FileOutputStream(ftpFile);
		} catch (Throwable ex) {
			// Any failure creating directories or opening the file is wrapped with the file name,
			// and the upload handler turns it into a false result.
			throw new JeusServerException(JeusMessage_Manager._234, fileName, ex);
		}
	}
}
