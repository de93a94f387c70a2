/*
 * Collects shared constants for the dictionary tools: data-kind codes, comparator statuses and
 * caller codes, usage bits, property key names and name prefixes, plus one policy lookup and one
 * mutable counter. Every member is static, so the class is used without creating instances.
 */
package com.lanvebex.DictionaryAuthor_itfs;

import com.matrixone.apps.domain.util.PropertyUtil;

import matrix.db.Context;

public class DAuCustoDictionary {


	// Business Constants
    public static final String VAULT_VPLM  = "vplm";
    
    /**
     * DATA_UNKNOWN is 0 and every other DATA_ code is a distinct power of two, so codes can be
     * combined with | and tested with &; DAuData.DATA_VALUE starts at DATA_UNKNOWN.
     */
    public static final int	DATA_UNKNOWN			= 0;
    public static final int	DATA_TYPE				= 1;
    public static final int	DATA_EXTENSION			= 2;
	public static final int	DATA_INSTANCE			= 4;
	public static final int	DATA_RELATION			= 8;
	public static final int	DATA_NAMEDCONCEPT		= 16;

	public static final int	DATA_TYPELIST			= 32;
	public static final int	DATA_TYPELISTNAMES		= 64;
	public static final int	DATA_INSTANCELIST		= 128;
	public static final int	DATA_INSTANCELISTNAMES	= 256;
	public static final int	DATA_RELATIONLIST		= 512;
	public static final int	DATA_RELATIONLISTNAMES	= 1024;
	public static final int	DATA_EXTENSIONLIST		= 2048;
	public static final int	DATA_NAMEDCONCEPTLIST		= 4096;
	
	
    /**
     * COMPARATOR_STATUS is a key name, while the four constants after it are status values;
     * "Unknown" matches the starting STATUS of DAuComparatorResult.
     */
    static public final String COMPARATOR_STATUS = "COMPARATOR_STATUS";
	static public final String COMPARATOR_STATUS_UNKNOWN = "Unknown";
	static public final String COMPARATOR_STATUS_NO = "No";
	static public final String COMPARATOR_STATUS_PARTIAL = "Partial";
	static public final String COMPARATOR_STATUS_YES = "Yes";
	
    /**
     * The caller codes follow the same bit pattern: 0, then 1, 2, 4 and 8, so they too can be
     * combined in one int.
     */
    public static final int	COMPARATOR_CALLER_UNKNOWN	= 0;
    public static final int	COMPARATOR_CALLER_DELETEINTERNAL = 1;
    public static final int	COMPARATOR_CALLER_PUBLISH = 2;
    public static final int	COMPARATOR_CALLER_PUBLISHVOLATILE = 4;
    public static final int	COMPARATOR_CALLER_PUBLISHSTATUS = 8;
    
	// Schema Constants
    static public final String NATURE = "NATURE";

	static public final String TYPE = "TYPE";
	static public final String EXTENSION = "EXTENSION";
	static public final String INSTANCE = "INSTANCE";
	static public final String RELATION = "RELATION";

	// Schema Usage Constants
	
	public static final int	USAGE_DS						= 0x00000001 ;								//1
	/**
	 * Each usage value is USAGE_DS shifted left by its rank, e.g. USAGE_ROOT_IN_PACKAGE = 1 << 9 =
	 * 512, so all ten occupy separate low bits of one int and can be combined.
	 */
	public static final int	USAGE_USER						= USAGE_DS	<<1;						//2
	public static final int	USAGE_TYPE						= USAGE_DS	<<2;						//4
	public static final int	USAGE_EXTENSION					= USAGE_DS	<<3;						//8
	public static final int	USAGE_INSTANCE					= USAGE_DS	<<4;						//16
	public static final int	USAGE_RELATION					= USAGE_DS	<<5;						//32	
	public static final int	USAGE_EXTENSION_SPECIALIZATION	= USAGE_DS	<<6;						//64	
	public static final int	USAGE_EXTENSION_CUSTOMER		= USAGE_DS	<<7;						//128	
	public static final int	USAGE_EXTENSION_DEPLOYMENT		= USAGE_DS	<<8;						//256	
	public static final int	USAGE_ROOT_IN_PACKAGE			= USAGE_DS	<<9;						//512	

	public static final String IRPCCusto = "IRPCCusto";
	// IRPC Constants
	public static final String IRPC_PAC = "VPLMpac/";
	/**
	 * Each prefix ends with "/", so a name can be appended directly after it without adding a
	 * separator.
	 */
	public static final String IRPC_TYP = "VPLMtyp/";
	public static final String IRPC_ITF = "VPLMitf/";
	public static final String IRPC_ATT = "VPLMatt/";
	public static final String IRPC_REL = "VPLMrel/";
	public static final String IRPC_UK  = "VPLMuk/";
	
    /**
     * TRUE and FALSE are upper case while YES and NO are capitalised words; YES and NO hold the
     * same text as COMPARATOR_STATUS_YES and COMPARATOR_STATUS_NO.
     */
    static public final String TRUE  = "TRUE";
    static public final String FALSE = "FALSE";
    static public final String YES	 = "Yes";
    static public final String NO	 = "No";

    static public final String PREFIX = "PREFIX";
    static public final String IMPORTED		= "IMPORTED";
    static public final String IMPORTED_RESET	= "IMPORTED_RESET";
    
    static public final String LAST_MODIFIED		= "LAST_MODIFIED";
    
    static public final String STATUS = "STATUS";
    static public final String PACKAGE_EMPTY = "PACKAGE_EMPTY";
    static public final String PACKAGE_SPECIALIZABLE = "PACKAGE_SPECIALIZABLE";
    static public final String PACKAGE_DSPUBLIC = "PACKAGE_DSPUBLIC";
    
    static public final boolean PACKAGE_SPECIALIZABLE_ER = false;
    static public final boolean PACKAGE_SPECIALIZABLE_IRPC = true;
    
    static public final String PACKAGE_WITH_ALL_TYPES = "PACKAGE_WITH_ALL_TYPES";
    static public final String PACKAGE_WITH_PUBLIC_TYPES = "PACKAGE_WITH_PUBLIC_TYPES";
    
    static public final String PACKAGE_WITH_ALL_ATTRIBUTES = "PACKAGE_WITH_ALL_ATTRIBUTES";
    static public final String PACKAGE_WITH_PUBLIC_ATTRIBUTES = "PACKAGE_WITH_PUBLIC_ATTRIBUTES";
    
    static public final String PACKAGE_TIME_STAMP = "PACKAGE_TIME_STAMP";

    static public final String ADMIN_TIME_STAMP_SPECIALIZATION = "ADMIN_TIME_STAMP_SPECIALIZATION";
    static public final String ADMIN_TIME_STAMP_DEPLOYMENT = "ADMIN_TIME_STAMP_DEPLOYMENT";
    static public final String ADMIN_PACKAGE_NAMES = "ADMIN_PACKAGE_NAMES";

    static public final String ATTRIBUTES_LOADED = "ATTRIBUTES_LOADED";

    static public final String CREATE_INST_NAME = "CREATE_INST_NAME";

    static public final String ICON_NAME = "ICON_NAME";
    static public final String STATIC_ASSOCIATION = "STATIC_ASSOCIATION";
    
    static public final String TYPE_NAME_OPTIONAL_PREFIX = "Relation.";
    static public final String DEPRECATED = "DEPRECATED";
    static public final String MAGNITUDE = "MAGNITUDE";
    static public final String PREFERRED_UNIT = "PREFERRED_UNIT";
    static public final String LENGTH = "LENGTH";
    static public final String DEFAULT_VALUE = "DEFAULT_VALUE";
    static public final String RESET_ON_CLONING = "RESET_ON_CLONING";
    static public final String RESET_ON_NEW_VERSION = "RESET_ON_NEW_VERSION";
    static public final String USER_ACCESS = "USER_ACCESS";
    static public final String OWNER_NAME = "OWNER_NAME";
    static public final String MULTI_VALUATED = "MULTI_VALUATED";
    static public final String V6EXPORTABLE = "V6EXPORTABLE";
    static public final String _3DXMLEXPOSED = "_3DXMLEXPOSED";
    /**
     * IS_VOLATILE and RESET_ON_FORK hold text that differs in spelling from their constant names,
     * so code matching these keys must go through the constants rather than retype the names.
     */
    static public final String IS_VOLATILE = "Is_VOLATILE";
    static public final String INDEXATION = "INDEXATION";
    static public final String _6WPREDICATE = "_6WPREDICATE";
    static public final String RESET_ON_FORK = "ResetOnFork";
    static public final String MULTILINE = "MULTILINE";
    static public final String HASDEFAULT = "HASDEFAULT";
    
    /**
     * Resolves the symbolic name "policy_DataCustoPolicy" to the schema's policy name through
     * PropertyUtil on every call, so it needs a usable context each time and nothing is cached.
     */
    public static String POLICY(Context ctx)
    {
    	return PropertyUtil.getSchemaProperty(ctx, "policy_DataCustoPolicy");	
    }
    /**
     * Public, static and not final, so one value is shared by all code in the JVM and any of it
     * can change it.
     */
    public static int nDepthPack = 0;
    
    
    // Text Constants
    public static final String INFO_PUBLISHSTATUS_FROM_COMPARATOR = 	"!!!INFO: Attribute Deploy Status is being read from Comparator, this may increase time computing.";

    public static final int ERROR_SAME_NAME = 8;
}
