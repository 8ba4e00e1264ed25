package com.test.stubs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Microsoft SQL Server, on the test class path only: a JDBC driver that answers
 * jdbc:sqlserver: URLs with one in-memory H2 database in SQL Server mode, which lives as long as
 * the JVM. It is made once, under the login steward / steward, from mssql-standin.sql; H2 then
 * checks the user name and password of every connect. Each SQL Server database is an H2 schema,
 * and the statement text is rewritten where H2 reads T-SQL otherwise.
 */
public class SqlServerStandIn implements Driver {

	private static final String H2_URL = "jdbc:h2:mem:mssql;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;"
			+ "CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1";

	// [db].[dbo].[table] becomes [db].[table]
	private static final Pattern DBO = Pattern.compile("\\[(\\w+)\\]\\.\\[dbo\\]\\.");

	// UPDATE t SET ... FROM (t AS a INNER JOIN u AS b ON (...)) WHERE ...
	private static final Pattern UPDATE_FROM = Pattern.compile("UPDATE\\s+\\S+\\s+SET\\s+(.*?)\\s*FROM\\s*\\(\\s*(\\S+)\\s+AS\\s+(\\w+)\\s+"
			+ "INNER\\s+JOIN\\s+(\\S+)\\s+AS\\s+(\\w+)\\s+ON\\s*(\\(.*?\\))\\s*\\)\\s*WHERE\\s+(.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private static final Driver H2 = new org.h2.Driver();

	static {
		Properties login = new Properties();
		login.setProperty("user", "steward");
		login.setProperty("password", "steward");
		try {
			Connection admin = H2.connect(H2_URL, login);
			admin.createStatement().execute("RUNSCRIPT FROM 'classpath:/mssql-standin.sql'");
			DriverManager.registerDriver(new SqlServerStandIn());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	static String rewrite(String sql) {
		sql = DBO.matcher(sql).replaceAll("[$1].");
		Matcher update = UPDATE_FROM.matcher(sql);
		if (update.matches()) {
			sql = "UPDATE " + update.group(2) + " AS " + update.group(3) + " SET " + update.group(1)
					+ " WHERE EXISTS (SELECT 1 FROM " + update.group(4) + " AS " + update.group(5)
					+ " WHERE " + update.group(6) + " AND (" + update.group(7) + "))";
		}
		return sql;
	}

	// Rewrites the SQL text handed to prepareStatement, executeUpdate and executeQuery; all else goes to H2 as it is.
	private static Object wrap(Object target, Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("prepareStatement") || name.equals("executeUpdate") || name.equals("executeQuery")) {
				if (args != null && args[0] instanceof String) {
					args[0] = rewrite((String) args[0]);
				}
			}
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return name.equals("createStatement") ? wrap(result, Statement.class) : result;
		});
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		return (Connection) wrap(H2.connect(H2_URL, info), Connection.class);
	}

	@Override
	public boolean acceptsURL(String url) {
		return url.startsWith("jdbc:sqlserver:");
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
