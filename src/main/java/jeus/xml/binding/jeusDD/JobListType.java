/*
 * Holds an ordered list of JobType entries bound to the job-listType XML type and passes each bulk
 * operation on to every entry. fillDefault and cleanDefault walk the list so each job can add or
 * remove its own defaults. strip writes an indented XML-like dump with each job nested one tab
 * deeper. cloneJobListType builds an empty instance through ObjectFactory, and cloneType fills it
 * with a clone of every job. The list is created lazily, and an unset list and an empty one behave
 * the same in every walk.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for job-listType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "job-listType", propOrder = {
    "job"
})
public class JobListType implements Serializable,JeusBindingInterface {

    // Null until the first getJob call or until JAXB fills the field; unsetJob sets it back to
    // null.
    protected List<JobType> job;

    // Creates the list on the first call, so callers never get null and can add to the returned
    // live list directly.
    public List<JobType> getJob() {
        if (job == null) {
            job = new ArrayList<JobType>();
        }
        return this.job;
    }

    // Reads the field rather than calling getJob, so the check never creates the list; an empty
    // list counts as unset.
    public boolean isSetJob() {
        return (this.job!= null)&&(!this.job.isEmpty());
    }

    public void unsetJob() {
        this.job = null;
    }

    
    // Static, so every instance shares it; its keys are capitalised property names, set once in
    // the static block.
    private static HashMap _elementIdMap = new HashMap();
    // Copied into clones by cloneType; nothing in this class adds entries to it.
    @XmlTransient HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("Job","141");
    }
    
    
    	// Does nothing when the list is unset or empty; otherwise each job fills its own defaults,
    	// such as a missing count set to -1.
    	public void fillDefault() throws JAXBException {
		if(isSetJob()) {
		    List list = getJob();
		    for (Iterator iter = list.iterator(); iter.hasNext();) {
			JobType type = (JobType) iter.next();
			type.fillDefault();
		    }
		}
	}

	public void cleanDefault() {
		if(isSetJob()) {
		    List list = getJob();
		    for (Iterator iter = list.iterator(); iter.hasNext();) {
			JobType type = (JobType) iter.next();
			type.cleanDefault();
		    }
		}
	}
	private void writeElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		if(value == null){
			out.println("<"+name+"/>");
		}else{
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}
	
	private void beginElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		out.println("<"+name+">");
	}
	
	private void endElement(int tabs, String name, String value, PrintStream out){
		for(int i=0 ;i<tabs;i++)
			out.print("	");
		out.println("</"+name+">");
	}
	
	/**
	 * Dumps this bean as XML to standard error.
	 */
	public void strip()
	{
		strip(System.err);
	}
	
	/**
	 * Dumps this bean under the given element name to standard error.
	 */
	public void strip(String elementName, int tabs)
	{
		strip(elementName, tabs, System.err);
	}
	
	public void strip(PrintStream out)
	{
		strip("job-listType",0,out);
	}
	
	// Produces the same dump as strip(PrintStream), but captures it in memory and returns it as
	// text decoded with the platform default charset.
	public String strip2()
	{
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout,true);
		strip("job-listType",0,out);
		out.flush();
		return bout.toString();
	}
	
	// The post-increment writes the opening tag at the caller's depth and nests the children one
	// tab deeper; the pre-decrement restores the depth for the closing tag. With tabs 0 and two
	// jobs, the output is the opening tag, then two job blocks each starting one tab in, then the
	// closing tag.
	public void strip(String elementName, int tabs, PrintStream out)
	{
	    	beginElement(tabs++, elementName, null,out);
	    	if(isSetJob()){
	    		List list = getJob();
		    	for (Iterator iter = list.iterator(); iter.hasNext();) {
					JobType type = (JobType) iter.next();
		    		type.strip("job", tabs,out);
		    	}
	    	}
	    	endElement(--tabs, elementName, null,out);
	}

    public JobListType cloneJobListType() throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	JobListType instance = null;
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JobListType"))
	    instance = objFact.createJobListType();
	else {
	    // For a subclass, the simple name, which may contain $ for nested classes, is turned into
	    // a factory method name. Each $-separated token loses its last four characters, so
	    // createFooType$BarType becomes createFoo plus Bar, which gives createFooBar.
	    String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	    StringTokenizer stk = new StringTokenizer(methodName, "$");
	    methodName = "";
	    while (stk.hasMoreTokens()) {
		String token = stk.nextToken();
		methodName += token.substring(0, token.length() - 4);
	    }
	    
	    try {
		Method createMethod = objFact.getClass().getMethod(methodName);
		instance = (JobListType) createMethod.invoke(objFact);
	    }
	    catch (Exception e) {
		throw new RuntimeException(e);
	    }	    
	}
	return cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
	return cloneJobListType();
    }
    
    // Fills the given instance in two steps: default markers first, then the cloneJobType result
    // of each source job appended to its list, after any jobs it already holds.
    public JobListType cloneType(JobListType instance) throws JAXBException {
	new ObjectFactory();
	instance._defaultFillMap.putAll(_defaultFillMap);
	if(isSetJob()) {
	    List srcJobList = this.getJob();
	    List destJobList = instance.getJob();
	    for (Iterator srcJobIterator = srcJobList.iterator(); srcJobIterator.hasNext();) {
		JobType type = (JobType) srcJobIterator.next();
		destJobList.add(type.cloneJobType());
	    }
	}
	__jeusBinding.cloneType(instance.getJeusBinding());	
	return instance;
    }

    // Returns null for a name that has no entry in the map.
    protected String _getElementId(String elementName) {
	return (String)_elementIdMap.get(elementName);
    }
    
    // The argument is ignored; this type always reports the same root.
    public String getRootName(String dummy) {
	return "jeus-system";
    }
    
    public HashMap getInfoMap() {
    	return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
    	return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
    	return __jeusBinding;
    }

    // The element name goes through JavaNamer.convert before it is looked up against the
    // capitalised keys.
    public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName,true));
    }
    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    	return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }
}
