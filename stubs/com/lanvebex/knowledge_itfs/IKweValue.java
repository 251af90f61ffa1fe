// Stand-in for the knowledge package (com.lanvebex.knowledge_itfs): a small working replacement.
package com.lanvebex.knowledge_itfs;

public interface IKweValue {
}
