// Stand-in for the knowledge package (com.lanvebex.knowledge_itfs): a small working replacement.
package com.lanvebex.knowledge_itfs;

/** A list of values. */
public interface IKweList {

	public int size();

	public IKweValue get(int index);
}
