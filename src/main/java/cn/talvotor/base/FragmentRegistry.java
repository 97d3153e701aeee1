/*
 * Process-wide singleton that keeps AppsFragment objects in a list. It gives each one a numeric
 * string tag when it is registered, so later code can look the fragment up or drop it by that tag.
 * Lookups, additions and removals lock on the list itself.
 */
package cn.talvotor.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FragmentRegistry
{
	private List             fragments = new ArrayList();
	private static FragmentRegistry instance = null;
	/**
	 * Tags start at "2" and rise by one for each added fragment. The counter is static and is not
	 * rewound when a fragment is removed, so a tag is never handed out twice.
	 */
	private static int nextTag = 2;

	private FragmentRegistry()
	{
		
	}
	
	public static FragmentRegistry getInstance()
	{
		if (instance == null)
			instance = new FragmentRegistry();
		
		return instance;
	}

	public AppsFragment findFragment(String theTag) 
	{
		AppsFragment result = null;
		AppsFragment fragment;
		
		// A null or empty tag, or an empty list, returns null without taking the lock.
		if ((theTag == null) || (theTag.length() <= 0) || (fragments.size() <= 0))
			return null;

		synchronized (fragments) 
		{
			for (Iterator iterator = fragments.iterator(); iterator.hasNext(); )
			{
				fragment = (AppsFragment) iterator.next();

				try
				{
					// The first fragment whose tag matches wins. If getUniqueTag throws for one
					// entry, the error is printed and the search moves on to the next.
					if (theTag.equals(fragment.getUniqueTag()))
					{
						result = fragment;
						break;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	public String addFragment(AppsFragment theFragment) 
	{
		String result = null;
		
		if (theFragment != null)
		{
			synchronized (fragments)
			{
				try
				{
					// The counter advances before setUniqueTag runs, so a throw here still uses up
					// that number, and the method then returns null.
					theFragment.setUniqueTag(Integer.toString(nextTag++));
					fragments.add(theFragment);
					result = theFragment.getUniqueTag();
				}
				catch(Exception exc)
				{
					exc.printStackTrace();
				}
			}
		}

		return result;
	}

	public void removeFragment(String theTag) 
	{
		if ((theTag == null) || (theTag.length() <= 0) || (fragments.size() <= 0))
			return;

		synchronized (fragments)
		{
			for (Iterator iterator = fragments.iterator(); iterator.hasNext(); )
			{
				AppsFragment fragment = (AppsFragment) iterator.next();

				try
				{
					if (theTag.equals(fragment.getUniqueTag()))
					{
						// Breaking right after the removal keeps the iterator from stepping over
						// the changed list. Only the first match is removed.
						fragments.remove(fragment);
						break;
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
}
