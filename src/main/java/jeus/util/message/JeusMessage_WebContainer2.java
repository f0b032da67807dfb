/*
 * Holds the web container's catalogue of numbered log messages, and does nothing else. Each code N
 * has three public static fields that share the number: _N_LEVEL is a java.util.logging.Level,
 * _N_MSG is the text with numbered placeholders such as {0} and {1} where arguments go, and _N is
 * an int that starts at zero. The class declares no methods. Its one executable step is the static
 * initializer at the very end, which passes the class object to ErrorMsgManager.init only after
 * every field above it has been assigned.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Final, so no subclass can add codes or hide these fields. Every member is static, so a field is
 * read through the class name, as in JeusMessage_WebContainer2._3058_MSG, without an instance.
 * Adding a code means adding the same three fields in the same naming pattern, above the static
 * initializer.
 */
public final class JeusMessage_WebContainer2 extends JeusMessage {
  /**
   * A compile-time constant, so any class that reads it gets the value copied in when that class
   * is compiled. Changing "WEB" here therefore needs those classes to be recompiled as well.
   */
  public static final String moduleName = "WEB";

  /**
   * The levels used in this class, from highest to lowest in java.util.logging, are SEVERE,
   * WARNING, INFO, CONFIG, FINE, FINER and FINEST. A Level field is an object reference, not a
   * compile-time constant, so code that reads it sees whatever value this class holds when it
   * runs.
   */
  public static final Level _3000_LEVEL = Level.SEVERE;
  /**
   * Takes two arguments, in order. Filled with 5 and boot, it reads "[t-5] boot". Like every _MSG
   * field, it is a compile-time constant String, so changing its text also means recompiling the
   * classes that read it.
   */
  public static final String _3000_MSG = "[t-{0}] {1}";
  /**
   * Not final, unlike the _LEVEL and _MSG fields, so any code may assign it, and its value is not
   * copied into other classes at compile time. Every such int in this class is written as 0 here.
   * These initializers run before the static block at the end of the class.
   */
  public static int _3000 = 0;
  public static final Level _3058_LEVEL = Level.SEVERE;
  public static final String _3058_MSG = "fail to create worker thread";
  public static int _3058 = 0;
  public static final Level _3059_LEVEL = Level.SEVERE;
  public static final String _3059_MSG = "fail to initialize dispacher-config-class : {0}";
  public static int _3059 = 0;
  public static final Level _3233_LEVEL = Level.WARNING;
  public static final String _3233_MSG = "fail to get instance of {0}";
  public static int _3233 = 0;
  public static final Level _3250_LEVEL = Level.INFO;
  /**
   * One argument, the pool id, which is placed straight after "id = ".
   */
  public static final String _3250_MSG = "worker thread pool created. id = {0}";
  public static int _3250 = 0;
  public static final Level _3251_LEVEL = Level.CONFIG;
  /**
   * Four arguments, in the order minimum threads, maximum threads, step and maximum idle time. A
   * caller that passes them in another order gets labels that no longer match their values,
   * because the placeholder numbers fix where each one lands.
   */
  public static final String _3251_MSG = "min-thread = {0}, max-thread = {1}, step = {2}, max-idle-time = {3}";
  public static int _3251 = 0;
  public static final Level _3252_LEVEL = Level.INFO;
  /**
   * Five arguments, {0} to {4}. The first two appear inside parentheses, and the last three are
   * the active, idle and blocked counts of the pool, in that order.
   */
  public static final String _3252_MSG = "({0}) new thread created ({1}). pool info : active = {2}, idle = {3}, blocked = {4}";
  public static int _3252 = 0;
  public static final Level _3253_LEVEL = Level.INFO;
  /**
   * Six arguments, {0} to {5}. The third is placed after "uri : ", and the last three are the
   * active, idle and blocked counts.
   */
  public static final String _3253_MSG = "({0}) blocked thread ({1}) - uri : {2}. pool info : active = {3}, idle = {4}, blocked = {5}";
  public static int _3253 = 0;
  public static final Level _3254_LEVEL = Level.INFO;
  public static final String _3254_MSG = "({0}) deleting all threads. deleted count = {1}. blocked thread = {2}";
  public static int _3254 = 0;
  public static final Level _3255_LEVEL = Level.INFO;
  public static final String _3255_MSG = "({0}) creating new threads. pool info : active = {1}, idle = {2}, blocked = {3}";
  public static int _3255 = 0;
  public static final Level _3256_LEVEL = Level.INFO;
  /**
   * Seven arguments, {0} to {6}. The second is the thread shown in parentheses, the third the
   * active time, the fourth the uri, and the last three the active, idle and blocked counts.
   * Messages _3257 and _3258 follow the same layout, with six and seven arguments.
   */
  public static final String _3256_MSG = "({0}) deleting long active thread ({1}), active time = {2}, uri = {3}. pool info : active = {4}, idle = {5}, blocked = {6}";
  public static int _3256 = 0;
  public static final Level _3257_LEVEL = Level.INFO;
  public static final String _3257_MSG = "({0}) deleting idle thread ({1}), idle time = {2}. pool info : active = {3}, idle = {4}, blocked = {5}";
  public static int _3257 = 0;
  public static final Level _3258_LEVEL = Level.INFO;
  public static final String _3258_MSG = "({0}) deleted threads: active = {1}, idle = {2}, created threads: {3}. pool info : active = {4}, idle = {5}, blocked = {6}";
  public static int _3258 = 0;
  public static final Level _3259_LEVEL = Level.WARNING;
  public static final String _3259_MSG = "unexpected runtime error when reading ajp13 request";
  public static int _3259 = 0;
  public static final Level _3260_LEVEL = Level.FINEST;
  /**
   * The codes _3260 to _3264 are all at FINEST, the lowest standard level. Each is a tag in angle
   * brackets followed by a single argument, which holds the whole request dump.
   */
  public static final String _3260_MSG = "<ajp13-request> {0}";
  public static int _3260 = 0;
  public static final Level _3261_LEVEL = Level.FINEST;
  public static final String _3261_MSG = "<apache-request> {0}";
  public static int _3261 = 0;
  public static final Level _3262_LEVEL = Level.FINEST;
  public static final String _3262_MSG = "<post-data> {0}";
  public static int _3262 = 0;
  public static final Level _3263_LEVEL = Level.FINEST;
  public static final String _3263_MSG = "<http-request> {0}";
  public static int _3263 = 0;
  public static final Level _3264_LEVEL = Level.FINEST;
  public static final String _3264_MSG = "<webtob-request> {0}";
  public static int _3264 = 0;
  public static final Level _3265_LEVEL = Level.FINER;
  public static final String _3265_MSG = "webtob ping replied";
  public static int _3265 = 0;
  public static final Level _3270_LEVEL = Level.FINEST;
  /**
   * The codes _3270 to _3273 are the response-side counterparts of the request dumps above, again
   * at FINEST, with one argument each except _3272.
   */
  public static final String _3270_MSG = "<ajp13-response> {0}";
  public static int _3270 = 0;
  public static final Level _3271_LEVEL = Level.FINEST;
  public static final String _3271_MSG = "<buffered-response> {0}";
  public static int _3271 = 0;
  public static final Level _3272_LEVEL = Level.FINEST;
  /**
   * Takes two arguments. The \n and \t escapes put the headers on a second, tab-indented line, so
   * the logged message spans two lines.
   */
  public static final String _3272_MSG = "<chunked-response> header count : {0}\n\theader : {1}";
  public static int _3272 = 0;
  public static final Level _3273_LEVEL = Level.FINEST;
  public static final String _3273_MSG = "<full-bufferd-response> {0}";
  public static int _3273 = 0;
  public static final Level _3274_LEVEL = Level.FINER;
  public static final String _3274_MSG = "servlet response committed at {0}";
  public static int _3274 = 0;
  public static final Level _3300_LEVEL = Level.INFO;
  /**
   * One argument, placed inside the parentheses.
   */
  public static final String _3300_MSG = "engine is busy ({0})";
  public static int _3300 = 0;
  public static final Level _3301_LEVEL = Level.WARNING;
  public static final String _3301_MSG = "invalid apache-jserv header : {0}";
  public static int _3301 = 0;
  public static final Level _3305_LEVEL = Level.WARNING;
  public static final String _3305_MSG = "unexpected runtime error when reading apache-jserv request";
  public static int _3305 = 0;
  public static final Level _3306_LEVEL = Level.INFO;
  public static final String _3306_MSG = "stream close prematurely";
  public static int _3306 = 0;
  public static final Level _3307_LEVEL = Level.INFO;
  public static final String _3307_MSG = "stream broken";
  public static int _3307 = 0;
  public static final Level _3308_LEVEL = Level.FINE;
  public static final String _3308_MSG = "signal from apache processing error";
  public static int _3308 = 0;
  public static final Level _3309_LEVEL = Level.FINE;
  public static final String _3309_MSG = "signal from apache ignored : {0}";
  public static int _3309 = 0;
  public static final Level _3310_LEVEL = Level.CONFIG;
  /**
   * Two arguments, the maximum queue and then the notify page, at CONFIG level, which sits between
   * INFO and FINE.
   */
  public static final String _3310_MSG = "init : max queue = {0}, notify page = {1}";
  public static int _3310 = 0;
  public static final Level _3313_LEVEL = Level.INFO;
  /**
   * Four arguments. The first three are joined with " : " separators, and the fourth appears in
   * parentheses.
   */
  public static final String _3313_MSG = "new thread created - {0} : {1} : {2} ({3})";
  public static int _3313 = 0;
  public static final Level _3314_LEVEL = Level.WARNING;
  /**
   * The codes _3314 to _3318 open with three colon-separated arguments, {0}:{1}:{2}, followed by
   * details about a thread. The codes _3329 to _3333 have word-for-word the same texts under
   * different numbers. Because they are separate fields, editing one text does not change its
   * twin.
   */
  public static final String _3314_MSG = "{0}:{1}:{2} blocked thread ({3}) - uri : {4}";
  public static int _3314 = 0;
  public static final Level _3315_LEVEL = Level.WARNING;
  public static final String _3315_MSG = "{0}:{1}:{2} deleting all threads. deleted count = {3}";
  public static int _3315 = 0;
  public static final Level _3316_LEVEL = Level.INFO;
  public static final String _3316_MSG = "{0}:{1}:{2} creating new threads. created count = {3}";
  public static int _3316 = 0;
  public static final Level _3317_LEVEL = Level.WARNING;
  public static final String _3317_MSG = "{0}:{1}:{2} deleting long active thread ({3}), active time = {4}, uri = {5}";
  public static int _3317 = 0;
  public static final Level _3318_LEVEL = Level.INFO;
  public static final String _3318_MSG = "{0}:{1}:{2} deleting idle thread ({3}), idle time = {4}";
  public static int _3318 = 0;
  public static final Level _3319_LEVEL = Level.SEVERE;
  /**
   * Three arguments. The \n starts the thread state report on its own line. _3320 has the same
   * first part and then adds a blank line and the restart notice.
   */
  public static final String _3319_MSG = "({0}) ({1}) thread state reporting\n {2}";
  public static int _3319 = 0;
  public static final Level _3320_LEVEL = Level.SEVERE;
  public static final String _3320_MSG = "({0}) ({1}) thread state reporting\n {2} \n\nNow engine restarting...";
  public static int _3320 = 0;
  public static final Level _3321_LEVEL = Level.INFO;
  public static final String _3321_MSG = "{0}:{1}:{2} deleted threads: active = {3}, idle = {4}, created threads: {5}";
  public static int _3321 = 0;
  public static final Level _3322_LEVEL = Level.WARNING;
  /**
   * The codes from _3322 to _3324 and _3327 take a single worker identifier. From _3337 onward the
   * worker is written as two colon-joined arguments, {0}:{1}, so callers of the two groups must
   * pass a different number of arguments.
   */
  public static final String _3322_MSG = "worker({0}) : read request stopped. cause : {1}";
  public static int _3322 = 0;
  public static final Level _3323_LEVEL = Level.WARNING;
  public static final String _3323_MSG = "worker({0}) : servlet execution error";
  public static int _3323 = 0;
  public static final Level _3324_LEVEL = Level.SEVERE;
  /**
   * At SEVERE, the highest level used here, while the neighbouring worker errors are at WARNING.
   */
  public static final String _3324_MSG = "worker({0}) : terminated";
  public static int _3324 = 0;
  public static final Level _3325_LEVEL = Level.INFO;
  public static final String _3325_MSG = "end of stream reached";
  public static int _3325 = 0;
  public static final Level _3326_LEVEL = Level.INFO;
  public static final String _3326_MSG = "invalid header format. ignored";
  public static int _3326 = 0;
  public static final Level _3327_LEVEL = Level.INFO;
  public static final String _3327_MSG = "worker({0}) : {1} is not an allowed host";
  public static int _3327 = 0;
  public static final Level _3329_LEVEL = Level.WARNING;
  public static final String _3329_MSG = "{0}:{1}:{2} blocked thread ({3}) - uri : {4}";
  public static int _3329 = 0;
  public static final Level _3330_LEVEL = Level.WARNING;
  public static final String _3330_MSG = "{0}:{1}:{2} deleting all threads. deleted count = {3}";
  public static int _3330 = 0;
  public static final Level _3331_LEVEL = Level.INFO;
  public static final String _3331_MSG = "{0}:{1}:{2} creating new threads. created count = {3}";
  public static int _3331 = 0;
  public static final Level _3332_LEVEL = Level.WARNING;
  public static final String _3332_MSG = "{0}:{1}:{2} deleting long active thread ({3}), active time = {4}, uri = {5}";
  public static int _3332 = 0;
  public static final Level _3333_LEVEL = Level.INFO;
  public static final String _3333_MSG = "{0}:{1}:{2} deleting idle thread ({3}), idle time = {4}";
  public static int _3333 = 0;
  public static final Level _3337_LEVEL = Level.WARNING;
  /**
   * The codes _3337 to _3351 all begin with "worker({0}:{1})", and only their trailing text
   * differs.
   */
  public static final String _3337_MSG = "worker({0}:{1}) : socket error";
  public static int _3337 = 0;
  public static final Level _3338_LEVEL = Level.WARNING;
  public static final String _3338_MSG = "worker({0}:{1}) : read request error";
  public static int _3338 = 0;
  public static final Level _3339_LEVEL = Level.WARNING;
  public static final String _3339_MSG = "worker({0}:{1}) : servlet execution error - unexpected runtime error";
  public static int _3339 = 0;
  public static final Level _3340_LEVEL = Level.SEVERE;
  public static final String _3340_MSG = "worker({0}:{1}) : terminated";
  public static int _3340 = 0;
  public static final Level _3341_LEVEL = Level.WARNING;
  public static final String _3341_MSG = "worker({0}:{1}) : exception in writing to webtob";
  public static int _3341 = 0;
  public static final Level _3342_LEVEL = Level.WARNING;
  public static final String _3342_MSG = "worker({0}:{1}) : servlet execution postprocessing error - unexpected runtime error";
  public static int _3342 = 0;
  public static final Level _3343_LEVEL = Level.WARNING;
  public static final String _3343_MSG = "worker({0}:{1}) : servlet execution postprocessing error - unexpected runtime error2";
  public static int _3343 = 0;
  public static final Level _3344_LEVEL = Level.FINE;
  public static final String _3344_MSG = "worker({0}:{1}) : reconnecting...";
  public static int _3344 = 0;
  public static final Level _3345_LEVEL = Level.FINE;
  public static final String _3345_MSG = "worker({0}:{1}) : old socket closed";
  public static int _3345 = 0;
  public static final Level _3346_LEVEL = Level.WARNING;
  public static final String _3346_MSG = "worker({0}:{1}) : fail to reconnect";
  public static int _3346 = 0;
  public static final Level _3347_LEVEL = Level.SEVERE;
  public static final String _3347_MSG = "worker({0}:{1}) : reconnect successful";
  public static int _3347 = 0;
  public static final Level _3348_LEVEL = Level.WARNING;
  public static final String _3348_MSG = "worker({0}:{1}) : fail to setup out stream";
  public static int _3348 = 0;
  public static final Level _3349_LEVEL = Level.WARNING;
  public static final String _3349_MSG = "worker({0}:{1}) : fail to reconnect - worker terminated";
  public static int _3349 = 0;
  public static final Level _3350_LEVEL = Level.FINE;
  public static final String _3350_MSG = "worker({0}:{1}) : connection closed";
  public static int _3350 = 0;
  public static final Level _3351_LEVEL = Level.FINE;
  public static final String _3351_MSG = "worker({0}:{1}) : connection close scheduled";
  public static int _3351 = 0;
  public static final Level _3352_LEVEL = Level.WARNING;
  public static final String _3352_MSG = "fail to setup input stream";
  public static int _3352 = 0;
  public static final Level _3353_LEVEL = Level.WARNING;
  /**
   * One argument, the size that was rejected, appended after the dash.
   */
  public static final String _3353_MSG = "fail to parse webtob header. invalid message size - {0}";
  public static int _3353 = 0;

  public static final Level _3354_LEVEL = Level.WARNING;
  /**
   * Two arguments, in the order in which the message names them: first the size actually read,
   * then the expected message size.
   */
  public static final String _3354_MSG = "read size not equal to message size ({0}, {1})";
  public static int _3354 = 0;
  public static final Level _3355_LEVEL = Level.WARNING;
  public static final String _3355_MSG = "invalid message size : {0}";
  public static int _3355 = 0;

  public static final Level _3356_LEVEL = Level.WARNING;
  public static final String _3356_MSG = "invalid field type : {0}";
  public static int _3356 = 0;
  public static final Level _3357_LEVEL = Level.WARNING;
  public static final String _3357_MSG = "read data overflow";
  public static int _3357 = 0;
  public static final Level _3358_LEVEL = Level.WARNING;
  public static final String _3358_MSG = "bad request environment : {0}";
  public static int _3358 = 0;
  public static final Level _3359_LEVEL = Level.WARNING;
  public static final String _3359_MSG = "bad request header : {0}";
  public static int _3359 = 0;
  public static final Level _3360_LEVEL = Level.WARNING;
  public static final String _3360_MSG = "fail to read webtob header. size = {0}";
  public static int _3360 = 0;
  public static final Level _3361_LEVEL = Level.WARNING;
  /**
   * Has the same text as _3369 under a different code and the same WARNING level. Each has its own
   * fields, so the two can be changed on their own.
   */
  public static final String _3361_MSG = "bad webtob magic number : {0}";
  public static int _3361 = 0;
  public static final Level _3362_LEVEL = Level.WARNING;
  public static final String _3362_MSG = "bad webtob message size : {0}";
  public static int _3362 = 0;
  public static final Level _3363_LEVEL = Level.SEVERE;
  public static final String _3363_MSG = "webtob connection failure : {0}";
  public static int _3363 = 0;
  public static final Level _3364_LEVEL = Level.WARNING;
  public static final String _3364_MSG = "fail to get webtob connections : port = {0}";
  public static int _3364 = 0;
  public static final Level _3365_LEVEL = Level.WARNING;
  public static final String _3365_MSG = "fail to connect to all backup servers";
  public static int _3365 = 0;
  public static final Level _3367_LEVEL = Level.INFO;
  public static final String _3367_MSG = "backup server unavailable";
  public static int _3367 = 0;
  public static final Level _3368_LEVEL = Level.WARNING;
  public static final String _3368_MSG = "end of stream when receiving registration reply from webtob";
  public static int _3368 = 0;
  public static final Level _3369_LEVEL = Level.WARNING;
  public static final String _3369_MSG = "bad webtob magic number : {0}";
  public static int _3369 = 0;
  public static final Level _3370_LEVEL = Level.WARNING;
  public static final String _3370_MSG = "bad webtob registration reply type : {0}";
  public static int _3370 = 0;
  public static final Level _3371_LEVEL = Level.FINE;
  public static final String _3371_MSG = "webtob thread pool is empty";
  public static int _3371 = 0;
  public static final Level _3372_LEVEL = Level.WARNING;
  public static final String _3372_MSG = "fail to connect to webtob backup server";
  public static int _3372 = 0;
  public static final Level _3373_LEVEL = Level.WARNING;
  /**
   * The codes _3373 to _3376 extend the colon-prefixed thread messages. _3373 and _3375 take five
   * arguments, ending with the uri, and _3376 takes six, ending with the alive flag.
   */
  public static final String _3373_MSG = "{0}:{1}:{2} deleting dead thread ({3}), uri = {4}";
  public static int _3373 = 0;
  public static final Level _3374_LEVEL = Level.WARNING;
  /**
   * Seven arguments, {0} to {6}. After the three-part prefix come the thread, the active time, the
   * uri and finally the alive value.
   */
  public static final String _3374_MSG = "{0}:{1}:{2} deleting long active thread ({3}), active time = {4}, uri = {5}, alive = {6}";
  public static int _3374 = 0;
  public static final Level _3375_LEVEL = Level.WARNING;
  public static final String _3375_MSG = "{0}:{1}:{2} deleting blocked dead thread ({3}), uri = {4}";
  public static int _3375 = 0;
  public static final Level _3376_LEVEL = Level.WARNING;
  public static final String _3376_MSG = "{0}:{1}:{2} blocked thread ({3}) - uri : {4}, alive = {5}";
  public static int _3376 = 0;

  public static final Level _3379_LEVEL = Level.INFO;
  public static final String _3379_MSG = "{0}:{1}:{2} creating new thread ({3})";
  public static int _3379 = 0;
  public static final Level _3380_LEVEL = Level.WARNING;
  /**
   * Two arguments: the port inside the parentheses, then the detail after the colon.
   */
  public static final String _3380_MSG = "fail to connect to webtob (port = {0}) : {1}";
  public static int _3380 = 0;
  public static final Level _3381_LEVEL = Level.INFO;
  /**
   * Six arguments. After the three-part prefix come the count of deleted active threads, the count
   * of killed dead threads, and then the count of created threads.
   */
  public static final String _3381_MSG = "{0}:{1}:{2} deleted threads: active = {3}, killed dead threads = {4}, created threads: {5}";
  public static int _3381 = 0;
  public static final Level _3382_LEVEL = Level.WARNING;
  /**
   * SO_TIMEOUT is literal text, the name of the standard socket read-timeout option, followed by
   * one argument.
   */
  public static final String _3382_MSG = "fail to set SO_TIMEOUT : {0}";
  public static int _3382 = 0;
  public static final Level _3383_LEVEL = Level.INFO;
  /**
   * Has the same text as _3318 and _3333 under a third code.
   */
  public static final String _3383_MSG = "{0}:{1}:{2} deleting idle thread ({3}), idle time = {4}";
  public static int _3383 = 0;
  public static final Level _3384_LEVEL = Level.INFO;
  /**
   * The argument is the whole subject of the sentence, so the caller's text decides what is
   * reported as established.
   */
  public static final String _3384_MSG = "{0} established";
  public static int _3384 = 0;
  public static final Level _3385_LEVEL = Level.WARNING;
  public static final String _3385_MSG = "context not found : {0}";
  public static int _3385 = 0;
  public static final Level _3386_LEVEL = Level.WARNING;
  public static final String _3386_MSG = "servlet not found : {0}";
  public static int _3386 = 0;
  public static final Level _3387_LEVEL = Level.INFO;
  public static final String _3387_MSG = "client({0}) closed";
  public static int _3387 = 0;
  public static final Level _3388_LEVEL = Level.SEVERE;
  public static final String _3388_MSG = "DispatcherConfigClass attribute must be specified";
  public static int _3388 = 0;

  public static final Level _3390_LEVEL = Level.SEVERE;
  public static final String _3390_MSG = "context descriptor is not set";
  public static int _3390 = 0;
  public static final Level _3391_LEVEL = Level.SEVERE;
  public static final String _3391_MSG = "({0}) can't resolve context document base to URL : {1}";
  public static int _3391 = 0;
  public static final Level _3392_LEVEL = Level.FINE;
  public static final String _3392_MSG = "({0}) parsing {1}";
  public static int _3392 = 0;
  public static final Level _3393_LEVEL = Level.SEVERE;
  public static final String _3393_MSG = "({0}) fail to parse '{1}'";
  public static int _3393 = 0;
  public static final Level _3394_LEVEL = Level.WARNING;
  public static final String _3394_MSG = "({0}) servlet not found : {1}";
  public static int _3394 = 0;
  public static final Level _3395_LEVEL = Level.INFO;
  public static final String _3395_MSG = "({0}) web.xml has no servlet configuration";
  public static int _3395 = 0;
  public static final Level _3396_LEVEL = Level.WARNING;
  public static final String _3396_MSG = "({0}) fail to restart servlet : {1}";
  public static int _3396 = 0;
  public static final Level _3397_LEVEL = Level.WARNING;
  public static final String _3397_MSG = "context path must begin with '/' : {0}";
  public static int _3397 = 0;
  public static final Level _3398_LEVEL = Level.WARNING;
  public static final String _3398_MSG = "getResource called with null path";
  public static int _3398 = 0;
  public static final Level _3399_LEVEL = Level.WARNING;
  public static final String _3399_MSG = "getResource called with invalid path. path must start with '/' : {0}";
  public static int _3399 = 0;
  public static final Level _3400_LEVEL = Level.WARNING;
  public static final String _3400_MSG = "({0}) fail to add security role : role-name = {1}";
  public static int _3400 = 0;
  public static final Level _3401_LEVEL = Level.WARNING;
  /**
   * The two literals joined by + form a single compile-time constant with three placeholders, {0}
   * to {2]. The join happens when the class is compiled, not each time the field is read.
   */
  public static final String _3401_MSG = "({0}) fail to initialize security role : " + "resource = {1}, role-name = {2}";
  public static int _3401 = 0;
  public static final Level _3402_LEVEL = Level.FINE;
  public static final String _3402_MSG = "context({0}) terminated";
  public static int _3402 = 0;
  public static final Level _3403_LEVEL = Level.INFO;
  public static final String _3403_MSG = "({0}) fail to protect resource : resource = {1}";
  public static int _3403 = 0;
  public static final Level _3404_LEVEL = Level.SEVERE;
  public static final String _3404_MSG = "exception when creating worker pool";
  public static int _3404 = 0;
  public static final Level _3405_LEVEL = Level.SEVERE;
  public static final String _3405_MSG = "({0}) execption when reading web.xml";
  public static int _3405 = 0;
  public static final Level _3406_LEVEL = Level.INFO;
  public static final String _3406_MSG = "context ({0}) is initialized successfully";
  public static int _3406 = 0;
  public static final Level _3407_LEVEL = Level.INFO;
  public static final String _3407_MSG = "({0}) fail to assign user to role : {1}";
  public static int _3407 = 0;
  public static final Level _3408_LEVEL = Level.SEVERE;
  public static final String _3408_MSG = "skymail package not found";
  public static int _3408 = 0;

  public static final Level _3410_LEVEL = Level.WARNING;
  public static final String _3410_MSG = "ContextGroup({0}) fail to restart context({1})";
  public static int _3410 = 0;
  public static final Level _3411_LEVEL = Level.WARNING;
  public static final String _3411_MSG = "({0}) fail to deploy context({1})";
  public static int _3411 = 0;
  public static final Level _3412_LEVEL = Level.INFO;
  public static final String _3412_MSG = "({0}) context({1}) has invalid context path. not initialized";
  public static int _3412 = 0;
  public static final Level _3413_LEVEL = Level.INFO;
  public static final String _3413_MSG = "({0}) ready to receive request";
  public static int _3413 = 0;
  public static final Level _3414_LEVEL = Level.WARNING;
  public static final String _3414_MSG = "({0}) fail to initialize context({1})";
  public static int _3414 = 0;
  public static final Level _3415_LEVEL = Level.INFO;
  public static final String _3415_MSG = "ContextGroup({0}) successfully initialized";
  public static int _3415 = 0;
  public static final Level _3416_LEVEL = Level.SEVERE;
  /**
   * One argument, the directory, placed after the colon.
   */
  public static final String _3416_MSG = "cannot make directory : {0}";
  public static int _3416 = 0;
  public static final Level _3417_LEVEL = Level.FINE;
  public static final String _3417_MSG = "{0} not used";
  public static int _3417 = 0;
  public static final Level _3418_LEVEL = Level.INFO;
  public static final String _3418_MSG = "total jsp class count = {0}";
  public static int _3418 = 0;
  public static final Level _3419_LEVEL = Level.INFO;
  public static final String _3419_MSG = "{0} jsp class unloaded";
  public static int _3419 = 0;
  public static final Level _3420_LEVEL = Level.WARNING;
  public static final String _3420_MSG = "fail to setup input stream";
  public static int _3420 = 0;
  public static final Level _3421_LEVEL = Level.WARNING;
  public static final String _3421_MSG = "getDateHeader error : key = {0}, value = {1}";
  public static int _3421 = 0;
  public static final Level _3422_LEVEL = Level.WARNING;
  /**
   * These texts describe the servlet rule that a request body is read through either getReader or
   * getInputStream, but not through both. _3426 and _3427 state the same rule for getWriter and
   * getOutputStream on the response.
   */
  public static final String _3422_MSG = "java.io.Reader already being used for this request";
  public static int _3422 = 0;
  public static final Level _3423_LEVEL = Level.WARNING;
  public static final String _3423_MSG = "java.io.InputStream already being used for this request";
  public static int _3423 = 0;
  public static final Level _3424_LEVEL = Level.WARNING;
  public static final String _3424_MSG = "fail to setup output stream";
  public static int _3424 = 0;
  public static final Level _3425_LEVEL = Level.WARNING;
  public static final String _3425_MSG = "setting buffer after writing to the writer";
  public static int _3425 = 0;
  public static final Level _3426_LEVEL = Level.WARNING;
  public static final String _3426_MSG = "java.io.Writer already being used for this response";
  public static int _3426 = 0;
  public static final Level _3427_LEVEL = Level.WARNING;
  public static final String _3427_MSG = "java.io.OutputStream already being used for this response";
  public static int _3427 = 0;
  public static final Level _3428_LEVEL = Level.WARNING;
  /**
   * The escaped \" marks put literal double quotes around the argument, so an empty path still
   * shows up as "". _3430 is built the same way.
   */
  public static final String _3428_MSG = "forwarded servlet not found : \"{0}\"";
  public static int _3428 = 0;
  public static final Level _3429_LEVEL = Level.WARNING;
  public static final String _3429_MSG = "exception at forwarded servlet : {0}";
  public static int _3429 = 0;
  public static final Level _3430_LEVEL = Level.WARNING;
  public static final String _3430_MSG = "included servlet not found : \"{0}\"";
  public static int _3430 = 0;
  public static final Level _3431_LEVEL = Level.WARNING;
  public static final String _3431_MSG = "exception at included servlet : {0}";
  public static int _3431 = 0;
  public static final Level _3432_LEVEL = Level.WARNING;
  public static final String _3432_MSG = "invalid jsp_precompile value : {0}";
  public static int _3432 = 0;
  public static final Level _3434_LEVEL = Level.INFO;
  public static final String _3434_MSG = "unsupported charset for request encoding : {0}";
  public static int _3434 = 0;
  public static final Level _3435_LEVEL = Level.INFO;
  /**
   * Four arguments. The first three each appear in their own parentheses, and the uri follows "uri
   * : ".
   */
  public static final String _3435_MSG = "({0}) ({1}) ({2}) uri : {3}, forcibly put";
  public static int _3435 = 0;
  public static final Level _3436_LEVEL = Level.INFO;
  public static final String _3436_MSG = "user ({0}) fail to authorize for {1}";
  public static int _3436 = 0;
  public static final Level _3437_LEVEL = Level.WARNING;
  public static final String _3437_MSG = "can't find original Response Object";
  public static int _3437 = 0;
  public static final Level _3438_LEVEL = Level.WARNING;
  public static final String _3438_MSG = "can't find original Request Object";
  public static int _3438 = 0;
  public static final Level _3439_LEVEL = Level.INFO;
  /**
   * Three arguments, in the order connection id, thread id and uri.
   */
  public static final String _3439_MSG = "WebtConnection forcibly put. connId : {0}, threadId : {1}, uri : {2}";
  public static int _3439 = 0;
  public static final Level _3440_LEVEL = Level.WARNING;
  public static final String _3440_MSG = "url decode error";
  public static int _3440 = 0;
  public static final Level _3441_LEVEL = Level.WARNING;
  public static final String _3441_MSG = "stream broken";
  public static int _3441 = 0;
  public static final Level _3442_LEVEL = Level.WARNING;
  public static final String _3442_MSG = "stream broken. can't unmarshal string - {0}:{1}";
  public static int _3442 = 0;
  public static final Level _3446_LEVEL = Level.INFO;
  public static final String _3446_MSG = "fail to destroy servlet : {0}";
  public static int _3446 = 0;
  public static final Level _3447_LEVEL = Level.WARNING;
  public static final String _3447_MSG = "fail to initialize servlet : {0}";
  public static int _3447 = 0;
  public static final Level _3450_LEVEL = Level.WARNING;
  public static final String _3450_MSG = "write length can't be less than zero";
  public static int _3450 = 0;
  public static final Level _3451_LEVEL = Level.WARNING;
  /**
   * One argument, the character, placed after the colon.
   */
  public static final String _3451_MSG = "not an ISO 8859_1 character : {0}";
  public static int _3451 = 0;
  public static final Level _3452_LEVEL = Level.WARNING;
  public static final String _3452_MSG = "can't reset buffer after committed";
  public static int _3452 = 0;
  public static final Level _3455_LEVEL = Level.FINE;
  public static final String _3455_MSG = "servlet is temporarily unloaded";
  public static int _3455 = 0;
  public static final Level _3456_LEVEL = Level.WARNING;
  public static final String _3456_MSG = "fail to execute servlet : {0}";
  public static int _3456 = 0;
  public static final Level _3457_LEVEL = Level.FINE;
  public static final String _3457_MSG = "({0}) destroyed";
  public static int _3457 = 0;
  public static final Level _3458_LEVEL = Level.FINE;
  public static final String _3458_MSG = "({0}) reloaded";
  public static int _3458 = 0;
  public static final Level _3459_LEVEL = Level.FINE;
  public static final String _3459_MSG = "non-HTTP request or response";
  public static int _3459 = 0;
  public static final Level _3460_LEVEL = Level.WARNING;
  public static final String _3460_MSG = "({0}) jndi-name not found for {1}";
  public static int _3460 = 0;
  public static final Level _3461_LEVEL = Level.WARNING;
  public static final String _3461_MSG = "({0}) duplicate ref-name : {1}";
  public static int _3461 = 0;
  public static final Level _3462_LEVEL = Level.WARNING;
  public static final String _3462_MSG = "({0}) fail to register environments : {1}";
  public static int _3462 = 0;
  public static final Level _3463_LEVEL = Level.WARNING;
  public static final String _3463_MSG = "({0}) fail to get initial context";
  public static int _3463 = 0;
  public static final Level _3464_LEVEL = Level.WARNING;
  public static final String _3464_MSG = "({0}) fail to unregister environments : {1}";
  public static int _3464 = 0;
  public static final Level _3465_LEVEL = Level.INFO;
  public static final String _3465_MSG = "({0}) fail to destroy securityenvironments";
  public static int _3465 = 0;
  public static final Level _3466_LEVEL = Level.WARNING;
  public static final String _3466_MSG = "fail to set up security-role-ref ({0} --> {1}) : {2}";
  public static int _3466 = 0;
  public static final Level _3467_LEVEL = Level.INFO;
  public static final String _3467_MSG = "({0}) web.xml not found. using default web configuration.";
  public static int _3467 = 0;
  public static final Level _3468_LEVEL = Level.WARNING;
  /**
   * Has no placeholders, so it is logged exactly as written, whatever arguments a caller passes.
   */
  public static final String _3468_MSG = "HTTP response body's buffer is null. It seems that data is written to output stream of servlet response object which was already used by other servlet thread.";
  public static int _3468 = 0;
  public static final Level _3469_LEVEL = Level.WARNING;
  /**
   * The codes _3469 to _3473 share the same wording, "can't ... after committed", and none of them
   * takes an argument.
   */
  public static final String _3469_MSG = "can't send redirect after committed";
  public static int _3469 = 0;
  public static final Level _3470_LEVEL = Level.WARNING;
  public static final String _3470_MSG = "can't send error after committed";
  public static int _3470 = 0;
  public static final Level _3471_LEVEL = Level.WARNING;
  public static final String _3471_MSG = "can't forward after committed";
  public static int _3471 = 0;
  public static final Level _3472_LEVEL = Level.WARNING;
  public static final String _3472_MSG = "can't set a buffer size after committed";
  public static int _3472 = 0;
  public static final Level _3473_LEVEL = Level.WARNING;
  public static final String _3473_MSG = "can't reset this response after committed";
  public static int _3473 = 0;
  public static final Level _3480_LEVEL = Level.INFO;
  public static final String _3480_MSG = "context ({0}) is started successfully";
  public static int _3480 = 0;
  public static final Level _3481_LEVEL = Level.SEVERE;
  public static final String _3481_MSG = "can not start context ({0})";
  public static int _3481 = 0;
  public static final Level _3482_LEVEL = Level.INFO;
  /**
   * The trailing space before the closing quote is part of the message text.
   */
  public static final String _3482_MSG = "reloading a context({0}) is completed successfully "; // reload
  public static int _3482 = 0;
  public static final Level _3483_LEVEL = Level.INFO;
  public static final String _3483_MSG = "reloading a context({0}) failed";
  public static int _3483 = 0;

  public static final Level _3484_LEVEL = Level.FINE;
  /**
   * _3484 and _3485 differ only in the word increased or decreased, and each takes the context and
   * then the thread count.
   */
  public static final String _3484_MSG = "context = {0}, num of execution thread (increased) = {1}";
  public static int _3484 = 0;

  public static final Level _3485_LEVEL = Level.FINE;
  public static final String _3485_MSG = "context = {0}, num of execution thread (decreased) = {1}";
  public static int _3485 = 0;
  
  /**
   * Tied to _3485's level rather than naming one, so changing _3485_LEVEL also moves this code to
   * the new level.
   */
  public static final Level _3486_LEVEL = _3485_LEVEL;
  /**
   * The two literals are joined when the class is compiled into one constant with two arguments,
   * the context and then the decreased count.
   */
  public static final String _3486_MSG = "NUMBER OF EXECUTION THREADS < 0 : context = {0}" + ", num of execute thread (decreased) = {1}";
  public static int _3486 = 0;
  
  public static final Level _3487_LEVEL = Level.SEVERE;
  /**
   * One argument, the client's source, placed after "from". The doubled space before the literal
   * is only in the source and does not appear in the text.
   */
  public static final String _3487_MSG =  "Licensed number of clients exceeds. The connection from {0} will be closed.";
  public static int _3487 = 0;

  public static final Level _3510_LEVEL = Level.WARNING;
  /**
   * The codes _3510 to _3512 take no arguments, so each is logged exactly as written.
   */
  public static final String _3510_MSG = "illegal to clear when buffer size == 0";
  public static int _3510 = 0;
  public static final Level _3511_LEVEL = Level.WARNING;
  public static final String _3511_MSG = "illegal to clear buffer that is alreay flushed";
  public static int _3511 = 0;
  public static final Level _3512_LEVEL = Level.WARNING;
  public static final String _3512_MSG = "buffer overflow";
  public static int _3512 = 0;

  public static final Level _3600_LEVEL = Level.FINE;
  public static final String _3600_MSG = "security error";
  public static int _3600 = 0;

  public static final Level _3601_LEVEL = Level.FINER;
  public static final String _3601_MSG = "request.getUserPrincipal() : p = {0}";
  public static int _3601 = 0;

  public static final Level _3602_LEVEL = Level.FINER;
  public static final String _3602_MSG = "request url encoding = {0}";
  public static int _3602 = 0;

  public static final Level _3603_LEVEL = Level.FINER;
  public static final String _3603_MSG = "request encoding = {0}";
  public static int _3603 = 0;

  public static final Level _3604_LEVEL = Level.WARNING;
  /**
   * The texts name the standard servlet listener callbacks. Attribute removal, replacement and
   * addition come from ServletRequestAttributeListener, and request start and end from
   * ServletRequestListener.
   */
  public static final String _3604_MSG = "ServletRequestAttributeListener.attributeRemoved event failed";
  public static int _3604 = 0;
  public static final Level _3605_LEVEL = Level.WARNING;
  public static final String _3605_MSG = "ServletRequestAttributeListener.attributeReplaced event failed";
  public static int _3605 = 0;
  public static final Level _3606_LEVEL = Level.WARNING;
  public static final String _3606_MSG = "ServletRequestAttributeListener.attributeAdded event failed";
  public static int _3606 = 0;
  public static final Level _3607_LEVEL = Level.WARNING;
  public static final String _3607_MSG = "ServletRequestListener.requestInitialized event failed";
  public static int _3607 = 0;
  public static final Level _3608_LEVEL = Level.WARNING;
  public static final String _3608_MSG = "ServletRequestListener.requestDestroyed event failed";
  public static int _3608 = 0;

  public static final Level _3609_LEVEL = Level.FINER;
  public static final String _3609_MSG = "response encoding = {0}";
  public static int _3609 = 0;

  public static final Level _3610_LEVEL = Level.INFO;
  /**
   * One argument, the rejected length, which the text places before its explanation.
   */
  public static final String _3610_MSG = "Invalid argument value in ServletResponse.setContentLength() : {0}. Content-Length should be equal to or greater than 0. The value is ignored.";
  public static int _3610 = 0;

  public static final Level _3611_LEVEL = Level.INFO;
  /**
   * Has no placeholder and ends in a colon and a space, so anything that should follow it is not
   * part of this text.
   */
  public static final String _3611_MSG = "IOException occurred while flushing : ";
  public static int _3611 = 0;
  
  public static final Level _3612_LEVEL = Level.WARNING;
  public static final String _3612_MSG = "No output adaptor is selected. It seems that the application did not write any data to OutputStream";
  public static int _3612 = 0;
  
  public static final Level _3620_LEVEL = Level.FINE;
  /**
   * Four arguments: the loader, the context name, the base URL and the parent class loader.
   */
  public static final String _3620_MSG = "WebApp ContextLoader({0}) is created. context name = {1}, baseURL = {2}, parent classloader = {3}";
  public static int _3620 = 0;
  
  public static final Level _3621_LEVEL = Level.FINE;
  /**
   * Two arguments, the loader and then the list size. _3622 keeps the same order.
   */
  public static final String _3621_MSG = "WebApp ContextLoader({0}) is added to monitoring list. list size is {1}.";
  public static int _3621 = 0;

  public static final Level _3622_LEVEL = Level.FINE;
  public static final String _3622_MSG = "WebApp ContextLoader({0}) is removed to monitoring list. list size is {1}.";
  public static int _3622 = 0;

  public static final Level _3623_LEVEL = Level.FINE;
  public static final String _3623_MSG = "WebApp ContextLoader({0}) is destroy. context name = {1}";
  public static int _3623 = 0;

  public static final Level _3624_LEVEL = Level.WARNING;
  /**
   * Two arguments: the class name first, then the class loader instance. The rest of the text is
   * fixed.
   */
  public static final String _3624_MSG = "The class {0} happens to be loaded from already destoryed classloader. You may create java heap dump and check the reference to the classloader instance {1}. To get the java heap dump, please refer to your JDK's documentation.";
  public static int _3624 = 0;

  public static final Level _3625_LEVEL = Level.FINE;
  public static final String _3625_MSG = "Requested path ( {0} ) is not allowed.";
  public static int _3625 = 0;

  public static final Level _3650_LEVEL = Level.FINE;
  public static final String _3650_MSG = "include {0}";
  public static int _3650 = 0;
  
  public static final Level _3651_LEVEL = Level.FINE;
  public static final String _3651_MSG = "forward to {0}";
  public static int _3651 = 0;


  /**
   * /////////// From 3700 ///////////////////////////
   */

  public static final Level _3700_LEVEL = Level.WARNING;
  /**
   * From this code on the messages start at 3700, and they follow the same three-field pattern as
   * the codes before them.
   */
  public static final String _3700_MSG = "fail to create jaxb web-dd element";
  public static int _3700 = 0;
  public static final Level _3701_LEVEL = Level.WARNING;
  public static final String _3701_MSG = "fail to get jaxb web-dd element";
  public static int _3701 = 0;
  public static final Level _3702_LEVEL = Level.WARNING;
  public static final String _3702_MSG = "fail to validate web-app descriptor : {0}";
  public static int _3702 = 0;
  public static final Level _3703_LEVEL = Level.WARNING;
  public static final String _3703_MSG = "web.xml : <login-config> element should occur at most once";
  public static int _3703 = 0;
  public static final Level _3704_LEVEL = Level.WARNING;
  public static final String _3704_MSG = "fail to destroy WebModule MBean";
  public static int _3704 = 0;
  public static final Level _3705_LEVEL = Level.WARNING;
  public static final String _3705_MSG = "fail to load servlet. name = {0}";
  public static int _3705 = 0;
  public static final Level _3706_LEVEL = Level.WARNING;
  public static final String _3706_MSG = "suspending webtob... not-suspended threads count : {0}";
  public static int _3706 = 0;
  public static final Level _3707_LEVEL = Level.WARNING;
  public static final String _3707_MSG = "deploying webservice client failed. docbase = {0}";
  public static int _3707 = 0;
  public static final Level _3708_LEVEL = Level.WARNING;
  public static final String _3708_MSG = "web.xml : <session-config> element should occur at most once";
  public static int _3708 = 0;
  public static final Level _3709_LEVEL = Level.WARNING;
  public static final String _3709_MSG = "web.xml : <url-pattern> should not have line-breaking";
  public static int _3709 = 0;
  public static final Level _3710_LEVEL = Level.WARNING;
  public static final String _3710_MSG = "context({0}) is not ready for processing request({1})";
  public static int _3710 = 0;
  public static final Level _3711_LEVEL = Level.WARNING;
  public static final String _3711_MSG = "path argument should start with '/'";
  public static int _3711 = 0;
  public static final Level _3712_LEVEL = Level.WARNING;
  public static final String _3712_MSG = "fail to initialize security environment with policy : {0}";
  public static int _3712 = 0;
  public static final Level _3713_LEVEL = Level.WARNING;
  /**
   * The two literals are joined when the class is compiled into a single constant with one
   * placeholder, the policy.
   */
  public static final String _3713_MSG = "fail to initialize security environment with " + "policy : {0}. webapp descriptor or web-dd descriptor is null";
  public static int _3713 = 0;
  public static final Level _3714_LEVEL = Level.FINER;
  public static final String _3714_MSG = "Fail to remove servlet security policy with id : {0}";
  public static int _3714 = 0;
  public static final Level _3715_LEVEL = Level.WARNING;
  public static final String _3715_MSG = "web.xml : <jsp-config> element should occur at most once";
  public static int _3715 = 0;

  public static final Level _3720_LEVEL = Level.INFO;
  /**
   * Two arguments, the context group and then the session routing id.
   */
  public static final String _3720_MSG = "ContextGroup({0}) session-routing-id : {1}";
  public static int _3720 = 0;
  public static final Level _3721_LEVEL = Level.INFO;
  /**
   * One argument, the version name that was rejected.
   */
  public static final String _3721_MSG = "invalid cookie version name : {0}. set to 0";
  public static int _3721 = 0;

  public static final Level _3730_LEVEL = Level.WARNING;
  /**
   * The codes _3730 to _3733 are tagged <ajp13-request> and take one argument each.
   */
  public static final String _3730_MSG = "<ajp13-request> bad opcode : {0}";
  public static int _3730 = 0;
  public static final Level _3731_LEVEL = Level.FINE;
  public static final String _3731_MSG = "<ajp13-request> stream closed while reading header({0})";
  public static int _3731 = 0;
  public static final Level _3732_LEVEL = Level.WARNING;
  /**
   * The 0x prefix is literal text, so the argument appears directly after it.
   */
  public static final String _3732_MSG = "<ajp13-request> magic number mismatch : 0x{0}";
  public static int _3732 = 0;
  public static final Level _3733_LEVEL = Level.WARNING;
  public static final String _3733_MSG = "<ajp13-request> invalid payload length : {0}";
  public static int _3733 = 0;
  public static final Level _3734_LEVEL = Level.WARNING;
  public static final String _3734_MSG = "output buffer too small";
  public static int _3734 = 0;
  public static final Level _3735_LEVEL = Level.WARNING;
  public static final String _3735_MSG = "out is null";
  public static int _3735 = 0;
  public static final Level _3736_LEVEL = Level.WARNING;
  public static final String _3736_MSG = "stream closed";
  public static int _3736 = 0;
  
  public static final Level _3828_LEVEL = Level.WARNING;
  /**
   * Three arguments, in the order context, code and page.
   */
  public static final String _3828_MSG = "error page not found : context={0}, code={1}, page={2}";
  public static int _3828 = 0;
  public static final Level _3829_LEVEL = Level.WARNING;
  public static final String _3829_MSG = "fail to execute sendError";
  public static int _3829 = 0;

  public static final Level _3850_LEVEL = Level.FINE;
  /**
   * The entire text is the single argument, so the caller supplies the whole message, which is
   * logged at FINE.
   */
  public static final String _3850_MSG = "{0}";
  public static int _3850 = 0;
  public static final Level _3851_LEVEL = Level.WARNING;
  public static final String _3851_MSG = "<ContextGroup({0})> fail to init context group level access log";
  public static int _3851 = 0;
  public static final Level _3852_LEVEL = Level.WARNING;
  public static final String _3852_MSG = "<ContextGroup({0})> fail to init context group level user log";
  public static int _3852 = 0;
  public static final Level _3853_LEVEL = Level.WARNING;
  public static final String _3853_MSG = "<Context({0})> fail to init context level user log";
  public static int _3853 = 0;
  public static final Level _3854_LEVEL = Level.WARNING;
  public static final String _3854_MSG = "fail to create ContextGroup({0}) MBean";
  public static int _3854 = 0;
  public static final Level _3855_LEVEL = Level.WARNING;
  public static final String _3855_MSG = "ContextGroup({0}) fail to resume";
  public static int _3855 = 0;
  public static final Level _3856_LEVEL = Level.WARNING;
  public static final String _3856_MSG = "ContextGroup({0}) fail to suspend";
  public static int _3856 = 0;
  public static final Level _3857_LEVEL = Level.INFO;
  /**
   * Two arguments. The \n puts the second argument on its own line, below the context tag.
   */
  public static final String _3857_MSG = "<Context({0})>\n{1}";
  public static int _3857 = 0;

  public static final Level _3900_LEVEL = Level.FINE;
  /**
   * _3900 and _3901 have identical text, "<tmax-request-processor> {0}", but different levels,
   * FINE and WARNING. The caller picks the level by choosing the code.
   */
  public static final String _3900_MSG = "<tmax-request-processor> {0}";
  public static int _3900 = 0;

  public static final Level _3901_LEVEL = Level.WARNING;
  public static final String _3901_MSG = "<tmax-request-processor> {0}";
  public static int _3901 = 0;
  public static final Level _3902_LEVEL = Level.WARNING;
  /**
   * Three arguments: a leading label, the port and the local port.
   */
  public static final String _3902_MSG = "<tmax-request-processor> {0} CLH register successful. port = {1}, localPort = {2}";
  public static int _3902 = 0;
  public static final Level _3903_LEVEL = Level.FINE;
  public static final String _3903_MSG = "<tmax-request-processor> reconnecting {0}, {1}";
  public static int _3903 = 0;
  public static final Level _3904_LEVEL = Level.WARNING;
  public static final String _3904_MSG = "<tmax-request-processor> reconnecting = false {0}, {1}";
  public static int _3904 = 0;
  public static final Level _3905_LEVEL = Level.WARNING;
  /**
   * _3903 to _3905 each take two arguments, separated by a comma and a space.
   */
  public static final String _3905_MSG = "<tmax-request-processor> IOException {0}, {1}";
  public static int _3905 = 0;
  public static final Level _3906_LEVEL = Level.FINE;
  public static final String _3906_MSG = "<tmax-request-processor> {0} transaction recovering";
  public static int _3906 = 0;
  public static final Level _3907_LEVEL = Level.FINE;
  public static final String _3907_MSG = "<tmax-request-processor> Transaction ID [{0}] {1}";
  public static int _3907 = 0;
  public static final Level _3908_LEVEL = Level.FINE;
  public static final String _3908_MSG = "<tmax-request-processor> {0} send notify";
  public static int _3908 = 0;
  public static final Level _3909_LEVEL = Level.WARNING;
  /**
   * Two arguments: the label first, then the gid shown in square brackets.
   */
  public static final String _3909_MSG = "<tmax-request-processor> {0} gid [{1}] not found";
  public static int _3909 = 0;

  public static final Level _3950_LEVEL = Level.WARNING;
  public static final String _3950_MSG = "filter mapping specifies an unknown filter name {0}";
  public static int _3950 = 0;
  public static final Level _3951_LEVEL = Level.WARNING;
  public static final String _3951_MSG = "filter mapping must specify either a <url-pattern> or a <servlet-name>";
  public static int _3951 = 0;
  public static final Level _3952_LEVEL = Level.WARNING;
  public static final String _3952_MSG = "invalid <url-pattern> {0} in filter mapping";
  public static int _3952 = 0;
  public static final Level _3953_LEVEL = Level.FINE;
  public static final String _3953_MSG = "starting filter '{0}'";
  public static int _3953 = 0;
  public static final Level _3954_LEVEL = Level.WARNING;
  public static final String _3954_MSG = "exception starting filter {0}";
  public static int _3954 = 0;
  public static final Level _3955_LEVEL = Level.FINE;
  public static final String _3955_MSG = "stopping filters";
  public static int _3955 = 0;
  public static final Level _3956_LEVEL = Level.FINE;
  public static final String _3956_MSG = "stopping filter '{0}'";
  public static int _3956 = 0;
  public static final Level _3957_LEVEL = Level.FINE;
  public static final String _3957_MSG = "starting filters";
  public static int _3957 = 0;
  public static final Level _3958_LEVEL = Level.SEVERE;
  public static final String _3958_MSG = "Filter execution threw an exception";
  public static int _3958 = 0;

  public static final Level _3960_LEVEL = Level.WARNING;
  public static final String _3960_MSG = "worker({0}) : failed to do a transaction rollback";
  public static int _3960 = 0;
  public static final Level _3961_LEVEL = Level.INFO;
  public static final String _3961_MSG = "worker({0}) : remained active transaction";
  public static int _3961 = 0;

  public static final Level _3962_LEVEL = Level.FINE;
  /**
   * Five arguments spread over three lines by the \n escapes. The first line is a fixed banner,
   * the second holds the safe, warning and fatal values, and the third the CPU rate and the
   * current maximum thread count.
   */
  public static final String _3962_MSG = "########## CHECK CPU RATE ##########\nSafe : {0}, Warning : {1}, Fatal : {2}\nCPU RATE : {3}, Current Max Thread Num : {4}";
  public static int _3962 = 0;
  public static final Level _3963_LEVEL = Level.FINE;
  /**
   * Four arguments, in the order message, condition, old thread size and current thread size.
   */
  public static final String _3963_MSG = "Msg : {0}, Condition : {1}, Old ThreadSize : {2}, Current ThreadSize : {3}";
  public static int _3963 = 0;

  public static final Level _3964_LEVEL = Level.SEVERE;
  /**
   * _3964 and _3965 take no arguments, and each text ends with a trailing space.
   */
  public static final String _3964_MSG = "[AbstractAsyncServlet] Exception occurred while executing doRequest() ";
  public static int _3964 = 0;
  public static final Level _3965_LEVEL = Level.SEVERE;
  public static final String _3965_MSG = "[AbstractAsyncServlet] Exception occurred during post processing ";
  public static int _3965 = 0;
  public static final Level _3966_LEVEL = Level.INFO;
  public static final String _3966_MSG = "Execution wrapper is null, request = {0}";
  public static int _3966 = 0;
  public static final Level _3967_LEVEL = Level.WARNING;
  public static final String _3967_MSG = "fail to read webcommon.xml from the path {0}";
  public static int _3967 = 0;
  
  public static final Level _3968_LEVEL = Level.INFO;
  public static final String _3968_MSG = "Response is already finished. streamHandler is null.";
  public static int _3968 = 0;
  
  static {
    // Java runs static initializers in the order they appear in the source, so this call runs
    // after every field above has its value, including the zeroed ints. If this block were moved
    // above the fields, their initializers would run after it and reset any int it had set back to
    // 0.
    ErrorMsgManager.init(JeusMessage_WebContainer2.class);
  }
}
