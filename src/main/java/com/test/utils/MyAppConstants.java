package com.test.utils;

/**
 * Holds the SQL statements as text. Each ? is bound by position, so callers must supply values in
 * the order they appear in the statement, including the ones inside the SET clause.
 */
public class MyAppConstants {

	/**
	 * The trailing slash sits in front of the database name in a MySQL JDBC URL, so a database
	 * name is appended to this prefix.
	 */
	public static String DEVHOST = "jdbc:mysql://172.20.2.51/";
	public static String PRODHOST = "jdbc:mysql://172.20.2.51/";

	/**
	 * This name is unqualified, unlike the statements below, which spell out database, schema and
	 * table in brackets.
	 */
	public static String TBL_MDM_SOURCE_PARTY_XREF2 = "MDM_SOURCE_PARTY_XREF2";

	// we search different records based on our search criteria
	// where Party Name consists of Source System Organization Name
	public static String SRC_PARTY_NAME_SEARCH_STR = "SELECT x_xrefid, x_mdm_party_id, x_source_organization, " +
					"x_organization, x_srce_sys_id, x_srce_party_id, x_address_line_1, x_city_name, " +
					"x_state_or_province_code, x_postal_zip_code, x_country_iso_3char_code  " +
					"FROM ([ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS a  INNER JOIN [ArubaParty_MASTER].[dbo].[POSTAL_ADDRESS] AS p ON " +
					"(a.x_mdm_address_id = p.x_address_id))  where x_source_organization = ?";
		
	// or where Party Name consists of MDM Organization name
	public static String MDM_PARTY_NAME_SEARCH_STR = "SELECT x_xrefid, x_mdm_party_id, x_source_organization, " +
					"x_organization, x_srce_sys_id, x_srce_party_id, x_address_line_1, x_city_name, " +
					"x_state_or_province_code, x_postal_zip_code, x_country_iso_3char_code  " +
					"FROM ([ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS a  INNER JOIN [ArubaParty_MASTER].[dbo].[POSTAL_ADDRESS] AS p ON " +
					"(a.x_mdm_address_id = p.x_address_id))  where x_organization = ?";
	
	// or where Party Name consists of Source System name
	public static String SRC_SYSTEM_NAME_SEARCH_STR = "SELECT x_xrefid, x_mdm_party_id, x_source_organization, " +
					"x_organization, x_srce_sys_id, x_srce_party_id, x_address_line_1, x_city_name, " +
					"x_state_or_province_code, x_postal_zip_code, x_country_iso_3char_code  " +
					"FROM ([ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS a  INNER JOIN [ArubaParty_MASTER].[dbo].[POSTAL_ADDRESS] AS p ON " +
					"(a.x_mdm_address_id = p.x_address_id))  where x_srce_sys_id = ?";
		
	/**
	 * This counts xref rows for one MDM organization value without joining POSTAL_ADDRESS. Rows
	 * with no matching address are therefore counted here but never returned by the INNER JOIN
	 * search statements above, so the count can exceed the number of rows found.
	 */
	public static String GET_COUNT = "SELECT count(*) FROM [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] WHERE x_organization = ?";

	// we get the distinct MDM Party ID associated with selected MDM Organization 
	public static String GET_ID = "SELECT x.VarID FROM (SELECT DISTINCT x_mdm_party_id AS VarID FROM [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] WHERE x_organization = ?) AS x";
	// update the table ...MDM_SOURCE_PARTY_XREF2 where above X_mdm_Party_ID is updated
	public static String UPDATE_MASTER = "UPDATE [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] SET x_organization = ?, x_last_updated_date = CURRENT_TIMESTAMP, x_mdm_party_id = ? " +
			"FROM ([ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS a INNER JOIN [ArubaParty_MASTER].[dbo].[POSTAL_ADDRESS] AS b ON " +
			"(a.x_mdm_address_id = b.x_address_id)) WHERE x_mdm_party_id = ? AND x_source_organization = ? AND x_srce_sys_id = ? AND x_srce_party_id = ? AND b.x_country_iso_3char_code = ? ";
	
	// update the table...PARTY_ALIAS where x_party_alias_name = selected Source System Organization param
	// X_party_stnd_name = new MDM Organization param
	public static String UPDATE_PARTY_ALIAS = 
			"UPDATE [ArubaParty_MASTER].[dbo].[PARTY_ALIAS] SET x_party_stnd_name = ?, x_last_updated_date = CURRENT_TIMESTAMP " +
			"FROM ([ArubaParty_MASTER].[dbo].[PARTY_ALIAS] AS a INNER JOIN [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS b ON " +
			"(a.x_party_alias_name = b.x_source_organization)) WHERE b.x_mdm_party_id = ? AND a.x_party_alias_name = ?";
	
	// update the table ...StagePartyMDMAudit2OrgUpdateDC where above X_mdm_Party_ID is updated
	public static String UPDATE_StagePartyMDMAudit2OrgUpdateDC = "UPDATE [mdmdev].[dbo].[StagePartyMDMAudit2OrgUpdateDC] SET party_name = ?, party_id = ?, last_updated_date = CURRENT_TIMESTAMP, Organization = ? " +
			"WHERE PARTY_ID = ? AND SoldToName = ? AND SourceSys = ?";


	// update the table ...StageXrefPartyMDMAudit2XrefOrgUpdateDC as X_mdm_Party_ID is updated
	public static String UPDATE_StageXrefPartyMDMAudit2XrefOrgUpdateDC = "UPDATE [mdmdev].[dbo].[StageXrefPartyMDMAudit2XrefOrgUpdateDC] SET o_organization = ?, OrgID = ?, last_updated_date = CURRENT_TIMESTAMP " +
			"FROM ([mdmdev].[dbo].[StageXrefPartyMDMAudit2XrefOrgUpdateDC] AS a INNER JOIN [ArubaParty_MASTER].[dbo].[POSTAL_ADDRESS] AS b ON " +
			"(a.AddressID = b.x_address_id)) where OrgID = ? AND PushID = ? AND src = ? AND o_srcorganization= ? AND b.x_country_iso_3char_code = ?";

		
	/**
	 * Parameters are the new standardized name, the MDM party id and the alias name. This updates
	 * PARTY_ALIAS in a different database but still matches through the party master xref table.
	 * Unlike UPDATE_PARTY_ALIAS, it leaves x_last_updated_date untouched.
	 */
	public static String Supplier_PARTY_ALIAS = 
			"UPDATE [Supplier_MASTER].[dbo].[PARTY_ALIAS] SET x_party_stnd_name = ? " +
			"FROM ([Supplier_MASTER].[dbo].[PARTY_ALIAS] AS a INNER JOIN [ArubaParty_MASTER].[dbo].[MDM_SOURCE_PARTY_XREF2] AS b ON " +
			"(a.x_party_alias_name = b.x_source_organization)) WHERE b.x_mdm_party_id = ? AND a.x_party_alias_name = ?";

}
