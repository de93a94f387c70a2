package com.lanvebex.ontology_itfs;

import matrix.db.Context;

/**
 * A concept of the dictionary that has a name.
 */
public interface IOntoNamedConcept {

	public String getConceptName(Context iContext);
}
