// Stand-in for the knowledge package (com.lanvebex.knowledge_itfs): a small working replacement.
package com.lanvebex.knowledge_itfs;

/** A type measured in units: a length, a mass... */
public interface IKweMagnitude extends IKweType {

	public IKweUnit[] getUnits();

	/** The unit whose factor is 1. */
	public IKweUnit getMKSUnit();

	public IKweUnit getPreferredUnit();
}
