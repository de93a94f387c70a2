package com.lanvebex.DictionaryAuthor_itfs;

import matrix.db.Context;

/**
 * Interface for all the comparison methods
 * 
 */
public interface IDAuComparator
{
	/**
	 * Compares obj1 and obj2 
	 * @param context
	 * @param obj1 : the first object
	 * @param obj2 : the second object
	 * @return aResult : A DAuComparatorResult, 
	 */
	public DAuComparatorResult compare(Context context, IDAuPackage obj1, IDAuPackage obj2) throws Exception ;
	
	/**
	 * Compares two dictionaries
	 * @param context
	 * @param obj1 : the first object
	 * @param obj2 : the second object
	 * @param authorName : the identifier of the authors corresponding to the packages 1 and 2 (union of dicos)
	 * @return the comparison outcome
	 */
	public boolean compare(Context context, IDAuPackage obj1, IDAuPackage obj2, String authorName) throws Exception ;
	
	/**
	 * Compares obj1 and obj2 
	 * @param context
	 * @param obj1 : the first object
	 * @param obj2 : the second object
	 * @return aResult : A DAuComparatorResult
	 */
	public DAuComparatorResult compare(Context context,  IDAuType obj1,  IDAuType obj2) throws Exception ;
	
	
	/**
	 * Compares obj1 and obj2 
	 * @param context
	 * @param obj1 : the first object
	 * @param obj2 : the second object
	 * @return aResult : A DAuComparatorResult
	 */
	public DAuComparatorResult compare(Context context,  IDAuExtension obj1, IDAuExtension obj2) throws Exception;
	
	/**
	 * Compares obj1 and obj2 
	 * @param context
	 * @param obj1 : the first object
	 * @param obj2 : the second object
	 * @return aResult : A DAuComparatorResult
	 */
	public DAuComparatorResult compare(Context context,  IDAuAttribute obj1, IDAuAttribute obj2) throws Exception;
	
	/**
	 * Compares obj1 and obj2 
	 * @param context
	 * @param obj1 : the first object
	 * @param obj2 : the second object
	 * @return aResult : A DAuComparatorResult
	 */
	public DAuComparatorResult compare(Context context,  IDAuUniquenessKey obj1, IDAuUniquenessKey obj2) throws Exception;
	
	public void setUpdateMode(boolean bSetArbitraryAfterCompare);
}
