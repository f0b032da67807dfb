/*
 * Acts as an ORB that passes each operation it overrides to a second, real ORB, the delegate. When
 * ORB.init creates this class, set_parameters builds the delegate with ORB.init again. Before that
 * call, org.omg.CORBA.ORBClass is replaced by the class named in jeus.CORBA.ORBClass, taken from
 * the properties or else from the system property read in the constructor. Delegates made with
 * both an initial host and port are cached in a static table keyed by host:port and reused by
 * later instances. destroy removes that entry before destroying the delegate.
 */
package jeus.transaction.ots;

import java.applet.Applet;
import java.util.Hashtable;
import java.util.Properties;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager1;

import org.omg.CORBA.Any;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.Current;
import org.omg.CORBA.DynAny;
import org.omg.CORBA.DynArray;
import org.omg.CORBA.DynEnum;
import org.omg.CORBA.DynSequence;
import org.omg.CORBA.DynStruct;
import org.omg.CORBA.DynUnion;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.ORBPackage.InconsistentTypeCode;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyError;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServiceInformationHolder;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.WrongTransaction;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA_2_3.ORB;

public class JORB extends ORB {
    /**
     * Standard property keys for the initial naming host and port; when both are present they form
     * the key under which a delegate is shared.
     */
    private final static String orbInitialHost="org.omg.CORBA.ORBInitialHost";
    private final static String orbInitialPort="org.omg.CORBA.ORBInitialPort";

    /**
     * The real ORB that each overriding method calls; it is null until set_parameters runs, so
     * calls made before then throw NullPointerException.
     */
    private org.omg.CORBA.ORB _delegate = null;
	/**
	 * Shared by all instances, this maps a "host:port" string to its delegate and is locked for
	 * the check-and-create step, so one delegate is made per key.
	 */
	private static final Hashtable orbList = new Hashtable();
	/**
	 * Fallback real ORB class name for delegateProp; it is static, so each new JORB overwrites it
	 * with the current system property value.
	 */
	private static String defaultORBClassName;
	
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.corba");

    public JORB() {
    	// If reading the property throws, for example a SecurityException, the failure is only
    	// logged and the fallback keeps its previous value.
    	try {
			defaultORBClassName = System.getProperty("jeus.CORBA.ORBClass");
		}catch (Throwable e) {
			if (logger.isLoggable(JeusMessage_Manager1._443_LEVEL))
				logger.log(JeusMessage_Manager1._443_LEVEL, JeusMessage_Manager1._443, e);
		}
    }

    /**
     * Each method from here on passes its arguments to the delegate and returns its result
     * unchanged.
     */
    public boolean poll_next_response(){return _delegate.poll_next_response(); }
    public String[] list_initial_services() {return _delegate.list_initial_services(); }
    public Any create_any() {return _delegate.create_any();}
    public Context get_default_context(){return _delegate.get_default_context();}
    public ContextList create_context_list(){return _delegate.create_context_list();}
	public Environment create_environment(){return _delegate.create_environment();}
	public ExceptionList create_exception_list(){return _delegate.create_exception_list();}
	public NVList create_list(int count){return _delegate.create_list(count); }
	public Request get_next_response() throws WrongTransaction{return _delegate.get_next_response();}
	public void send_multiple_requests_deferred( Request[] req){_delegate.send_multiple_requests_deferred(req); }
	public void send_multiple_requests_oneway(Request[] req){_delegate.send_multiple_requests_oneway(req); }
	public TypeCode create_string_tc(int bound){return _delegate.create_string_tc(bound);}
	public TypeCode create_wstring_tc(int bound){return _delegate.create_wstring_tc(bound); }
	public TypeCode create_recursive_sequence_tc(int bound, int offset){return _delegate.create_recursive_sequence_tc(bound,offset);}
	public OutputStream create_output_stream() { return _delegate.create_output_stream();  }
	public String object_to_string(org.omg.CORBA.Object obj){return _delegate.object_to_string(obj); }

	/**
	 * ORB.init calls this applet form; it picks or creates the delegate for this instance, sharing
	 * it when both initial host and port are given.
	 */
	protected void set_parameters(Applet app, Properties props) {		
		// a copy, so that the caller's props still name JORB for its next init
		props = props == null ? new Properties() : (Properties) props.clone();
		
		// Read with get, so values held only in the Properties defaults are ignored, and a
		// non-String value throws ClassCastException.
		String host = (String)props.get(orbInitialHost);
		String port = (String)props.get(orbInitialPort);
		
		// Without both host and port the delegate belongs to this instance alone and is not put in
		// orbList.
		if (host == null || port == null) {
			// delegateProp then writes the real class name; otherwise ORB.init would build another
			// JORB instead of the real ORB.
			props.remove("org.omg.CORBA.ORBClass");
			props = delegateProp(props);
			_delegate = org.omg.CORBA.ORB.init(app, props);
			return;
		}
		
		// one delegate ORB is shared per initial host and port
		String hostKey = host + ":" + port;
		
		// Unlocked first lookup: for host "h" and port "900" the key is "h:900", and a delegate
		// cached under it is reused without taking the lock.
		_delegate = (org.omg.CORBA.ORB)orbList.get(hostKey);
		
		if (_delegate != null) {
			return;
		}
		
		synchronized (orbList) {
			// Checked again under the lock, because another thread may have stored a delegate for
			// this key since the first lookup.
			_delegate = (org.omg.CORBA.ORB)orbList.get(hostKey);
			
			if (_delegate != null) {
				return;
			}
			props.remove("org.omg.CORBA.ORBClass");
			props = delegateProp(props);
			_delegate = org.omg.CORBA.ORB.init(app, props);
			// Stored only after ORB.init returns; if delegateProp or init throws, nothing is
			// cached and the next call tries again.
			orbList.put(hostKey, _delegate);				
		}	
	}

	/**
	 * Same steps as the applet form, but ORB.init gets the command-line arguments; both forms
	 * share orbList, so one host and port map to one delegate.
	 */
	protected void set_parameters(String[] args, Properties props) {
		// a copy, so that the caller's props still name JORB for its next init
		props = props == null ? new Properties() : (Properties) props.clone();
		
		String host = (String)props.get(orbInitialHost);
		String port = (String)props.get(orbInitialPort);
		
		if (host == null || port == null) {
			props.remove("org.omg.CORBA.ORBClass");
			props = delegateProp(props);
			_delegate = org.omg.CORBA.ORB.init(args, props);
			return;
		}
		
		String hostKey = host + ":" + port;
		
		_delegate = (org.omg.CORBA.ORB)orbList.get(hostKey);
		
		if (_delegate != null) {
			return;
		}
		
		synchronized (orbList) {
			_delegate = (org.omg.CORBA.ORB)orbList.get(hostKey);
			
			if (_delegate != null) {
				return;
			}
			props.remove("org.omg.CORBA.ORBClass");
			props = delegateProp(props);
			_delegate = org.omg.CORBA.ORB.init(args, props);
			orbList.put(hostKey, _delegate);				
		}		
	}

	/**
	 * Sets org.omg.CORBA.ORBClass to the real ORB class and returns the same props object; it
	 * throws RuntimeException when no class is known or when the class named is JORB.
	 */
	private Properties delegateProp(Properties props) {
		if(props == null){
			props = new Properties();
		}
		// A jeus.CORBA.ORBClass given in the properties wins over the system-property fallback.
		String orbClass = props.getProperty("jeus.CORBA.ORBClass");
		if(orbClass == null){
			if(defaultORBClassName != null){
				orbClass = defaultORBClassName;
			}else{
				throw new RuntimeException("there is no value of <jeus.CORBA.ORBClass>");
			}
		}
		// Rejected because ORB.init would then create JORB again, whose set_parameters would call
		// ORB.init once more without end.
		if("jeus.transaction.ots.JORB".equals(orbClass)){
			throw new RuntimeException("jeus.transaction.ots.JORB class-name cannot be value of <jeus.CORBA.ORBClass>");
		}
		props.setProperty("org.omg.CORBA.ORBClass", orbClass);
		return props;
	}

	public org.omg.CORBA.Object resolve_initial_references(String object_name) throws InvalidName{
		return _delegate.resolve_initial_references(object_name);
	}

	public org.omg.CORBA.Object string_to_object(String str) {
		return _delegate.string_to_object(str);
	}

	public TypeCode get_primitive_tc(TCKind tcKind){
		return _delegate.get_primitive_tc(tcKind);
	}

	public TypeCode create_array_tc(int length, TypeCode element_type){
		return _delegate.create_array_tc( length, element_type);
	}

	public TypeCode create_sequence_tc(int bound, TypeCode element_type){
		return _delegate.create_sequence_tc(bound,element_type);
	}

	public NamedValue create_named_value(String s, Any any, int flags){
		return _delegate.create_named_value(s, any, flags);
	}

	public TypeCode create_interface_tc(String id, String name){
		return _delegate.create_interface_tc(id, name);
	}

	public TypeCode create_enum_tc(String id, String name, String[] members){
		return _delegate.create_enum_tc(id,name,members);
	}

	public TypeCode create_exception_tc(String id, String name, StructMember[] members){
		return _delegate.create_exception_tc(id,name,members);
	}

	public TypeCode create_struct_tc(String id, String name, StructMember[] members){
		return _delegate.create_struct_tc(id,name,members);
	}

	public TypeCode create_alias_tc(String id, String name, TypeCode original_type){
		return _delegate.create_alias_tc(id,name,original_type);
	}

	public TypeCode create_union_tc(String id, String name, TypeCode discriminator_type, UnionMember[] members){
		return _delegate.create_union_tc(id,name,discriminator_type, members);
	}

	public void connect(org.omg.CORBA.Object obj){
		_delegate.connect(obj);
	}

	/**
	 * When the delegate is shared by host:port, destroy and shutdown affect every JORB holding it.
	 * destroy also drops the orbList entry, so later callers get a new delegate.
	 */
	public void destroy(){
		// Removal is by value because this instance keeps no key; the values view drops the first
		// entry mapping to this delegate and changes nothing for a delegate that was never cached.
		synchronized (orbList) {
			orbList.values().remove(_delegate);
		}
		// Runs after the lock is released; instances that fetched this delegate earlier still hold
		// the destroyed ORB.
		_delegate.destroy();
	}

	public void disconnect(org.omg.CORBA.Object obj){
		_delegate.disconnect(obj);
	}

	public NVList create_operation_list(org.omg.CORBA.Object oper){
		return _delegate.create_operation_list(oper);
	}

	public TypeCode create_native_tc(String id, String name){
		return _delegate.create_native_tc(id,name);
	}

	public TypeCode create_abstract_interface_tc(String id, String name){
		return _delegate.create_abstract_interface_tc(id,name);
	}

	public TypeCode create_fixed_tc(short digits, short scale){
		return _delegate.create_fixed_tc(digits, scale);
	}

	public TypeCode create_value_tc(String id, String name, short type_modifier, TypeCode concrete_base, ValueMember[] members){
		return _delegate.create_value_tc(id,name,type_modifier,concrete_base,members);
	}

	public TypeCode create_recursive_tc(String id) {
		return _delegate.create_recursive_tc(id);
	}

	public TypeCode create_value_box_tc(String id, String name, TypeCode boxed_type) {
		return _delegate.create_value_box_tc(id,name,boxed_type);
	}

	public Current get_current(){
		return _delegate.get_current();
	}

	public void run() {
		_delegate.run();
	}

	public void shutdown(boolean wait_for_completion) {
		_delegate.shutdown(wait_for_completion);
	}

	public boolean work_pending() {
		return _delegate.work_pending();
	}

	public void perform_work(){
		_delegate.perform_work();
	}

	public boolean get_service_information(short service_type, ServiceInformationHolder service_info){
		return _delegate.get_service_information(service_type, service_info);
	}

	public DynAny create_dyn_any(Any value) {
		return _delegate.create_dyn_any(value);
	}

	public DynAny create_basic_dyn_any(TypeCode type)  throws InconsistentTypeCode{
		return _delegate.create_basic_dyn_any(type);
	}

	public DynStruct create_dyn_struct(TypeCode type) throws InconsistentTypeCode{
		return _delegate.create_dyn_struct(type);
	}

	public DynSequence create_dyn_sequence(TypeCode type) throws InconsistentTypeCode{
		return _delegate.create_dyn_sequence(type);
	}

	public DynArray create_dyn_array(TypeCode type) throws InconsistentTypeCode{
		return _delegate.create_dyn_array(type);
	}

	public DynUnion create_dyn_union(TypeCode type) throws InconsistentTypeCode{
		return _delegate.create_dyn_union(type);
	}

	public DynEnum create_dyn_enum (TypeCode type) throws InconsistentTypeCode{
		return _delegate.create_dyn_enum(type);
	}

	public Policy create_policy(int type, Any val) throws PolicyError{
	    return _delegate.create_policy(type, val);
	}
	
}
