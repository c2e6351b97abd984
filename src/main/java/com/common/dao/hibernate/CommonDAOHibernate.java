/*
 * Implements the shared lookups with Spring's Hibernate support. Function and property lists are
 * read through criteria on the session, and uploaded files through the Hibernate template.
 */
package com.common.dao.hibernate;

import com.base.value.AppProperty;
import com.base.value.Function;
import com.base.value.UploadedFile;
import com.common.dao.CommonDAO;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CommonDAOHibernate extends HibernateDaoSupport implements CommonDAO {

	/**
	 * The session of the current transaction.
	 */
	protected Session getHibernateSession() {
		return getSession();
	}

	public Function findFunctionByKey(String key) {
		Criteria c = getHibernateSession().createCriteria(Function.class);
		c.add(Expression.eq("key", key));
		// Returns null when no function has the key. Hibernate throws NonUniqueResultException
		// when more than one row has it.
		return (Function) c.uniqueResult();
	}

	public UploadedFile findUploadedFileById(Long id) {
		// Returns null when no row has this id.
		return getHibernateTemplate().get(UploadedFile.class, id);
	}

	public List<AppProperty> findAppPropertyList(String key) {
		Criteria c = getHibernateSession().createCriteria(AppProperty.class);
		c.add(Expression.eq("key", key));
		// Ordering by the identity id returns a list in insertion order; an unknown key gives an
		// empty list.
		c.addOrder(Order.asc("id"));
		return c.list();
	}
}
