package jeus.tool.xmlui.engine;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import jeus.tool.xmlui.schema.XMLUIContainer;

public class ClasspathXMLUIRepository implements XMLUIRepository
{
	private String basePackage;
	private Hashtable cache;
	
	public ClasspathXMLUIRepository(String basePackage)
	{
		// A null base becomes "", so a name resolves as "/name", an absolute path from the
		// classpath root.
		if(basePackage == null)
			basePackage = "";
			
		this.basePackage = basePackage;
		this.cache = new Hashtable();
	}
	
	public void reset()
	{
		cache.clear();
	}
	
	/**
	 * Containers are deserialized once per name and cached, so every caller gets the same
	 * instance. A missing form gives null; any other failure prints the trace and returns null
	 * without caching, so a later call tries again.
	 */
	public XMLUIContainer getConfigContainer(String name)
	{
		if(cache.containsKey(name))
			return (XMLUIContainer)cache.get(name);

		ObjectInputStream ois = null;
		InputStream is = null;

		try
		{
			is = this.getClass().getResourceAsStream(basePackage + "/" + name);
			if(is == null)
				return null;
			ois = new ObjectInputStream(is);
			XMLUIContainer configContainer = (XMLUIContainer)ois.readObject();
			cache.put(name, configContainer);
			return configContainer;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if(ois != null)
					ois.close();
				else if(is != null)
					is.close();
			}
			catch(Exception ce)
			{
			}
		}
	}
}
