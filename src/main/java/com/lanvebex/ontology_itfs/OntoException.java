package com.lanvebex.ontology_itfs;

/**
 * Error raised by the dictionary when a request on its concepts fails.
 */
public class OntoException extends Exception {

	public OntoException(String iMessage) {
		super(iMessage);
	}
}
