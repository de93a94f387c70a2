package com.lanvebex.ontology_itfs;

/**
 * An individual of the dictionary's ontology.
 */
public interface IOntoIndividual {
}
