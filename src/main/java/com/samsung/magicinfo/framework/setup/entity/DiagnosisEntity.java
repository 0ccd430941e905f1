/*
 * Bean recording one diagnosis run for a device. It holds a row index, a job id, the device's MAC
 * address and product type, and the name of a file. It also holds start and stop times and a
 * status for both the diagnosis phase and the upload phase, plus a free-text reason. The two ids
 * are primitive longs, so an unset id reads as 0, while the timestamps and strings start null.
 */
package com.samsung.magicinfo.framework.setup.entity;

import java.sql.Timestamp;

public class DiagnosisEntity {
    private long diag_idx;
    private long job_id;
    private String mac_address;
    private String product_type;
    private String file_name;
    /**
     * Each phase has its own start/stop pair and status. Nothing here checks that a stop time
     * follows its start time or that the upload begins after the diagnosis ends.
     */
    private Timestamp diag_start_time;
    private Timestamp diag_stop_time;
    private String diag_status;
    private Timestamp upload_start_time;
    private Timestamp upload_stop_time;
    private String upload_status;
    /**
     * reason is a plain string, and this class ties it to neither status field.
     */
    private String reason;

    public long getDiag_idx() {
        return diag_idx;
    }

    public void setDiag_idx(long diag_idx) {
        this.diag_idx = diag_idx;
    }

    public long getJob_id() {
        return job_id;
    }

    public void setJob_id(long job_id) {
        this.job_id = job_id;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getDiag_status() {
        return diag_status;
    }

    public void setDiag_status(String diag_status) {
        this.diag_status = diag_status;
    }

    public String getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(String upload_status) {
        this.upload_status = upload_status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

	public Timestamp getDiag_start_time() {
		return diag_start_time;
	}

	public void setDiag_start_time(Timestamp diag_start_time) {
		this.diag_start_time = diag_start_time;
	}

	public Timestamp getDiag_stop_time() {
		return diag_stop_time;
	}

	public void setDiag_stop_time(Timestamp diag_stop_time) {
		this.diag_stop_time = diag_stop_time;
	}

	public Timestamp getUpload_start_time() {
		return upload_start_time;
	}

	public void setUpload_start_time(Timestamp upload_start_time) {
		this.upload_start_time = upload_start_time;
	}

	public Timestamp getUpload_stop_time() {
		return upload_stop_time;
	}

	public void setUpload_stop_time(Timestamp upload_stop_time) {
		this.upload_stop_time = upload_stop_time;
	}

	public String getProduct_type() {
		return product_type;
	}

	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}
}
