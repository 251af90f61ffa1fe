// Stand-in for the knowledge package (com.lanvebex.knowledge_itfs): a small working replacement.
package com.lanvebex.knowledge_itfs;

/** A unit of a magnitude: value in MKS = value in this unit x factor. */
public interface IKweUnit {

	public String getName();

	public double getFactor();
}
