package com.samsung.common.db.mybatis;

import java.lang.reflect.ParameterizedType;

import org.apache.ibatis.session.ExecutorType;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionManager;

/**
 * Base of the DAOs; T is the DAO's mapper interface.
 * Built without a session (or with null), getMapper() gives a mapper that runs every call in its own
 * session and commits it, usable from any thread. Built with a session, the mapper runs in that session
 * and the caller commits, rolls back and closes it.
 */
public abstract class SqlSessionBaseDao<T> {
	private final SqlSession sqlSession;
	private final Class<T> mapperType;

	public SqlSessionBaseDao() {
		this(null);
	}

	@SuppressWarnings("unchecked")
	public SqlSessionBaseDao(SqlSession sqlSession) {
		this.sqlSession = sqlSession;
		// T is read from the direct superclass, so a DAO must extend SqlSessionBaseDao<SomeMapper>
		// directly with a concrete type. A raw extend, a type variable, or a subclass of a DAO
		// fails here with ClassCastException.
		this.mapperType = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	public T getMapper() {
		if (sqlSession != null) {
			return sqlSession.getMapper(mapperType);
		}
		// A new SqlSessionManager on each call. With no managed session started, each mapper call
		// opens its own session, commits it and closes it.
		return SqlSessionManager.newInstance(getSqlSessionFactory()).getMapper(mapperType);
	}

	public T getMapper(SqlSession session) {
		// A null session falls back to this DAO's own session, or to the self-committing mapper
		// when the DAO has none.
		return session == null ? getMapper() : session.getMapper(mapperType);
	}

	public SqlSession openNewSession(boolean autoCommit) {
		// The caller owns the returned session and must close it.
		return getSqlSessionFactory().openSession(autoCommit);
	}

	public SqlSession openNewSession(ExecutorType executorType, boolean autoCommit) {
		return getSqlSessionFactory().openSession(executorType, autoCommit);
	}

	private SqlSessionFactory getSqlSessionFactory() {
		return SqlSessionFactoryManager.getInstance().getSqlSessionFactory();
	}
}
