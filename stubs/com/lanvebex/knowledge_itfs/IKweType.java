// Stand-in for the knowledge package (com.lanvebex.knowledge_itfs): a small working replacement.
package com.lanvebex.knowledge_itfs;

/** A type of value, found by name in KweDictionary. */
public interface IKweType {

	public String getName();
}
