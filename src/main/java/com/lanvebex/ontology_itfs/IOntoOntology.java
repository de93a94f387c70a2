package com.lanvebex.ontology_itfs;

/**
 * The ontology a package of the dictionary stands for.
 */
public interface IOntoOntology {
}
