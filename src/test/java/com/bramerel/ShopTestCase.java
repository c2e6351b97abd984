/*
 * Base for the integration tests. A one-time class setup rebuilds the test database and points the
 * application at it through system properties. Each test then builds its fixtures through the
 * photoManager bean and drives Struts actions through proxy or run. The fixture helpers save
 * before returning the entity, and the tests read its id afterwards.
 */
package com.bramerel;

import com.bramerel.service.PhotoManager;
import com.bramerel.value.Customer;
import com.bramerel.value.Product;
import com.bramerel.value.Size;
import com.bramerel.value.Stytle;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionProxy;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import org.apache.struts2.StrutsSpringJUnit4TestCase;
import org.apache.struts2.dispatcher.SessionMap;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Runs the tests on the application's own Spring context and struts.xml, against a database of
 * their own on the local PostgreSQL, made anew once a run from schema.sql and the notice stand-in.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class ShopTestCase<T> extends StrutsSpringJUnit4TestCase<T> {
	private static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";
	private static boolean prepared;

	@BeforeClass
	public static void prepareDatabase() throws Exception {
		if (prepared) return;
		try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "")) {
			// Connects to the postgres database because PostgreSQL will not drop the database a
			// session is connected to.
			c.createStatement().execute("drop database if exists photoshop_test");
			c.createStatement().execute("create database photoshop_test");
		}
		try (Connection c = DriverManager.getConnection(SERVER + "photoshop_test", "postgres", "")) {
			// Both scripts run on one connection to the new database, schema first.
			ScriptUtils.executeSqlScript(c, new FileSystemResource("src/main/resources/schema.sql"));
			ScriptUtils.executeSqlScript(c, new FileSystemResource("stubs/notice.sql"));
		}
		System.setProperty("jdbc.url", SERVER + "photoshop_test");
		System.setProperty("filePath", "target/test/upload/");
		System.setProperty("photoPath", "target/test/photo/");
		System.setProperty("thumbnailPath", "target/test/thumbs/");
		System.setProperty("limitWidth", "240");
		// Set last, so a failure above leaves it false and the next test class retries the whole
		// setup.
		prepared = true;
	}

	/**
	 * The result code of the last run call, for assertions after it.
	 */
	protected String result;

	/** One HttpSession for all the actions of a test, as a browser keeps it. */
	@Override
	protected void initSession(ActionContext context) {
		context.setSession(new SessionMap<String, Object>(request));
	}

	/** The action of uri as struts.xml and Spring make it, with these request parameters. */
	protected ActionProxy proxy(String uri, Object... params) {
		// A fresh response for each call, so output from an earlier action in the same test does
		// not carry over. The request, and with it the session, is kept.
		response = new MockHttpServletResponse();
		request.removeAllParameters();
		// Parameters come in name, value pairs: ("name", "Ann", "copies", 2) sets name=Ann and
		// copies=2. Values are turned into strings by concatenation, so null becomes "null". An
		// odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) request.setParameter((String) params[i], "" + params[i + 1]);
		return getActionProxy(uri);
	}

	@SuppressWarnings("unchecked")
	protected T run(String uri, Object... params) throws Exception {
		ActionProxy proxy = proxy(uri, params);
		result = proxy.execute();
		// Unchecked cast: a T that does not match the action's class fails with ClassCastException
		// where the caller uses the result.
		return (T) proxy.getAction();
	}

	protected PhotoManager manager() {
		return (PhotoManager) applicationContext.getBean("photoManager");
	}

	protected JdbcTemplate jdbc() {
		// A new JdbcTemplate over the application's dataSource on each call, for direct SQL.
		return new JdbcTemplate((javax.sql.DataSource) applicationContext.getBean("dataSource"));
	}

	protected Customer customer(String name, String cellphone) {
		Customer c = new Customer();
		c.setName(name);
		c.setCellphone(cellphone);
		// The tests rely on the save filling in the id, as findsCustomerByCellphone compares
		// c.getId().
		manager().saveCustomer(c);
		return c;
	}

	protected Product product(String name) {
		Product p = new Product();
		p.setName(name);
		p.setStatus(true);
		p.setSeqNo(1);
		manager().saveProduct(p);
		return p;
	}

	protected Size size(int width, int height, Product... products) {
		Size s = new Size();
		s.setWidth(width);
		s.setHeight(height);
		s.setProducts(Arrays.asList(products));
		manager().saveSize(s);
		return s;
	}

	protected Stytle stytle(String name, Product... products) {
		Stytle s = new Stytle();
		s.setName(name);
		s.setProducts(Arrays.asList(products));
		manager().saveStytle(s);
		return s;
	}

	/**
	 * Sets a price through the rows that priceIniti makes for each product-size link.
	 */
	protected void price(Product p, Size s, int price) {
		// Called for its effect before the update. An update with no matching price row changes
		// nothing and raises no error.
		manager().getSizeList();
		jdbc().update("update price set price = ? where product_id = ? and size_id = ?", price, p.getId(), s.getId());
	}
}
