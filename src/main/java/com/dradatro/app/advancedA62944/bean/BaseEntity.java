package com.dradatro.app.advancedA62944.bean;

import java.io.Serializable;

/** Base of every result that NetTool hands back. */
public class BaseEntity implements Serializable {
	/**
	 * Beans travel as Intent extras, and the fixed id keeps them readable.
	 */
	private static final long serialVersionUID = 1L;
}
