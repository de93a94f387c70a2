package com.lanvebex.ontology_itfs;

/**
 * Error raised when a concept cannot be created in the dictionary.
 */
public class OntoImpossibleCreationException extends Exception {

	public OntoImpossibleCreationException(String iMessage) {
		super(iMessage);
	}
}
