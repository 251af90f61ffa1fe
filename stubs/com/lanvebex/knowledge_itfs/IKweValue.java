// Stand-in for the knowledge package (com.lanvebex.knowledge_itfs): a small working replacement.
package com.lanvebex.knowledge_itfs;

/** A value of a type: a Boolean, an Integer, a Double or a String. */
public interface IKweValue {

	public IKweType getType();

	public Object getValue();
}
