package com.samsung.magicinfo.protocol.transaction.policy;

/**
 * One retry or next-step rule, keyed by service_id, current_execution_seq, current_activity_id and
 * error_type.
 */
public class TransactionPolicy {
	private String current_activity_id = null;
	private String error_type = null;
	private String next_activity_id = null;
	private String next_execution_type = null;
	
	private String service_id = null;
    /**
     * Stored as Long but matched against an int sequence through intValue, so values beyond the
     * int range are truncated when compared.
     */
    private Long current_execution_seq = null;
    private Long next_execution_seq = null;
	
	/**
	 * Every field starts null, and only the four key fields are checked for null by the DAO.
	 */
	private Long init_wait_time = null;
    private Long cycle = null;
    private Long max_retry_count = null;
	
	private String retry_type = null;
	
    /**
     * Constructor.
     */
    public TransactionPolicy() {
        super();
    }
	
	/**
	 * 복사 생성자.
	 */
	public TransactionPolicy(TransactionPolicy policy) {
	    service_id = policy.getService_id();
	    current_execution_seq = policy.getCurrent_execution_seq();
	    current_activity_id = policy.getCurrent_activity_id();
	    error_type = policy.getError_type();
	    retry_type = policy.getRetry_type();
	    
	    next_execution_seq = policy.getNext_execution_seq();
	    next_activity_id = policy.getNext_activity_id();
	    next_execution_type = policy.getNext_execution_type();
	    
	    init_wait_time = policy.getInit_wait_time();
	    cycle = policy.getCycle();
	    max_retry_count = policy.getMax_retry_count();
	}

	/**
	 * current_activity_id를 조회한다.
	 *
	 * @return String
	 */
	public String getCurrent_activity_id() {
		return current_activity_id;
	}

	/**
	 * @param current_activity_id The current_activity_id to set.
	 */
	public void setCurrent_activity_id(String current_activity_id) {
		this.current_activity_id = current_activity_id;
	}

	/**
	 * current_execution_seq를 조회한다.
	 *
	 * @return Long
	 */
	public Long getCurrent_execution_seq() {
		return current_execution_seq;
	}

	/**
	 * @param current_execution_seq The current_execution_seq to set.
	 */
	public void setCurrent_execution_seq(Long current_execution_seq) {
		this.current_execution_seq = current_execution_seq;
	}

	/**
	 * cycle를 조회한다.
	 *
	 * @return Long
	 */
	public Long getCycle() {
		return cycle;
	}

	/**
	 * @param cycle The cycle to set.
	 */
	public void setCycle(Long cycle) {
		this.cycle = cycle;
	}

	/**
	 * error_type를 조회한다.
	 *
	 * @return String
	 */
	public String getError_type() {
		return error_type;
	}

	/**
	 * @param error_type The error_type to set.
	 */
	public void setError_type(String error_type) {
		this.error_type = error_type;
	}

	/**
	 * init_wait_time를 조회한다.
	 *
	 * @return Long
	 */
	public Long getInit_wait_time() {
		return init_wait_time;
	}

	/**
	 * @param init_wait_time The init_wait_time to set.
	 */
	public void setInit_wait_time(Long init_wait_time) {
		this.init_wait_time = init_wait_time;
	}

	/**
	 * max_retry_count를 조회한다.
	 *
	 * @return Long
	 */
	public Long getMax_retry_count() {
		return max_retry_count;
	}

	/**
	 * @param max_retry_count The max_retry_count to set.
	 */
	public void setMax_retry_count(Long max_retry_count) {
		this.max_retry_count = max_retry_count;
	}

	/**
	 * next_activity_id를 조회한다.
	 *
	 * @return String
	 */
	public String getNext_activity_id() {
		return next_activity_id;
	}

	/**
	 * @param next_activity_id The next_activity_id to set.
	 */
	public void setNext_activity_id(String next_activity_id) {
		this.next_activity_id = next_activity_id;
	}

	/**
     * next_execution_seq를 조회한다.
     * 
	 * @return Long
	 */
	public Long getNext_execution_seq() {
		return next_execution_seq;
	}

	/**
	 * @param next_execution_seq The next_execution_seq to set.
	 */
	public void setNext_execution_seq(Long next_execution_seq) {
		this.next_execution_seq = next_execution_seq;
	}

	/**
	 * next_execution_type를 조회한다.
	 *
	 * @return String
	 */
	public String getNext_execution_type() {
		return next_execution_type;
	}

	/**
	 * @param next_execution_type The next_execution_type to set.
	 */
	public void setNext_execution_type(String next_execution_type) {
		this.next_execution_type = next_execution_type;
	}

	/**
	 * retry_type를 조회한다.
	 *
	 * @return String
	 */
	public String getRetry_type() {
		return retry_type;
	}

	/**
	 * @param retry_type The retry_type to set.
	 */
	public void setRetry_type(String retry_type) {
		this.retry_type = retry_type;
	}

	/**
	 * service_id를 조회한다.
	 *
	 * @return String
	 */
	public String getService_id() {
		return service_id;
	}

	/**
	 * @param service_id The service_id to set.
	 */
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
}
