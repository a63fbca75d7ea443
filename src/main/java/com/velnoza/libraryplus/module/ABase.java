/*
 * Serializable root type that the data beans in this package extend, with a fixed serial version
 * id.
 */
package com.velnoza.libraryplus.module;

import java.io.Serializable;

public class ABase implements Serializable {
    private static final long serialVersionUID = 2015050101L;

}
