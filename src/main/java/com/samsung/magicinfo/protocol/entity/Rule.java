/*
 * Carries one row of the RULE table as a serializable bean: a rule file's sequence key, version,
 * description, file name, path, size, content and MIME type, model flag, rule type and create and
 * update times. It also holds a scheduled job name and file URL that the constructor does not
 * take. TABLE_NAME and PK describe the table, toString dumps every constructor column as
 * tab-indented lines, and two String-taking date setters parse text into Timestamps.
 */
package com.samsung.magicinfo.protocol.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <code>Rule</code> represents the data model for the RULE table.
 * Table Rule has PRIMARY KEY(rule_seq).
 */
public class Rule implements Serializable {

	/**
	 * Fixed stream identifier for Java serialization; changing it makes previously serialized Rule
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = 8866273578819851267L;
	/**
	 * new String creates a distinct object, so compare against this constant with equals, not ==.
	 */
	public static final String TABLE_NAME = new String("RULE");
    public static final String[] PK = new String[]{"Rule_seq"};

	private Long rule_seq; // PK
	private String version;
	private String description;
	private String file_name;
	private String file_path;
	/**
	 * Size is kept as text, so any numeric use needs the caller to parse it.
	 */
	private String file_size;
	private String file_content_type;
	private String model_apply_yn;
	private String rule_type;
	private String mime_type;
	private Timestamp create_date;
	private Timestamp update_date;
		
	/**
	 * Not set by the constructor and not printed by toString, like file_url below; only its setter
	 * fills it.
	 */
	private String scheduled_job_name;

	private String file_url;

	public Rule() {}

	public Rule(Long rule_seq,
			String version,
			String description,
			String file_name,
			String file_path,
			String file_size,
			String file_content_type,
			String model_apply_yn,
			String rule_type,
			String mime_type,
			Timestamp create_date,
			Timestamp update_date) {
		this.rule_seq = rule_seq;
		this.version = version;
		this.description = description;
		this.file_name = file_name;
		this.file_path = file_path;
		this.file_size = file_size;
		this.file_content_type = file_content_type;
		this.model_apply_yn = model_apply_yn;
		this.rule_type = rule_type;
		this.mime_type = mime_type;
		this.create_date = create_date;
		this.update_date = update_date;
	}

	
	public Long getRule_seq() { return rule_seq; }
	public void setRule_seq(Long rule_seq) { this.rule_seq=rule_seq; 	}
	/**
	 * Primitive overload that boxes the value, so a call with a long picks this form, while a null
	 * argument can only match the Long form.
	 */
	public void setRule_seq(long rule_seq) { this.rule_seq=new Long(rule_seq); 	}

	public String getVersion() { return version; }
	public void setVersion(String version) { this.version=version; 	}

	public String getDescription() {return description;	}
	public void setDescription(String description) { this.description=description;}

	public String getFile_name() {	return file_name; }
	public void setFile_name(String file_name) { this.file_name=file_name; }

	public String getFile_path() {	return file_path; }
	public void setFile_path(String file_path) { this.file_path=file_path; }	

	public String getFile_size() { return file_size; 	}
	public void setFile_size(String file_size) { this.file_size=file_size; 	}

	public String getFile_content_type() { return file_content_type; 	}
	public void setFile_content_type(String file_content_type) { this.file_content_type=file_content_type; 	}

	
	public String getModel_apply_yn() { return model_apply_yn;	}
	public void setModel_apply_yn(String model_apply_yn) { this.model_apply_yn=model_apply_yn;}

	public String getRule_type() { return rule_type; 	}
	public void setRule_type(String rule_type) { this.rule_type=rule_type; 	}

	public String getMime_type() { return mime_type; 	}
	public void setMime_type(String mime_type) { this.mime_type=mime_type; 	} 
	
	public Timestamp getCreate_date() { return create_date; 	}
	public void setCreate_date(Timestamp create_date) {	this.create_date=create_date;	}
	/**
	 * Parses with Timestamp.valueOf, which expects the JDBC text form year-month-day
	 * hours:minutes:seconds with an optional fraction. On null or any other format the exception
	 * is caught and create_date keeps its previous value, so a failed parse looks the same as no
	 * call at all.
	 */
	public void setCreate_date(String create_date) { try {  	this.create_date=Timestamp.valueOf(create_date); } catch(Exception e){}	}

	public Timestamp getUpdate_date() { return update_date; 	}
	public void setUpdate_date(Timestamp update_date) {	this.update_date=update_date;	}
	/**
	 * Same parsing as the create_date string setter: text that Timestamp.valueOf rejects leaves
	 * update_date unchanged with no signal to the caller.
	 */
	public void setUpdate_date(String update_date) { try {  	this.update_date=Timestamp.valueOf(update_date); } catch(Exception e){}	}

	
	public String toString() {
		// Writes a header line, then one line per constructor column in constructor order;
		// scheduled_job_name and file_url are not included.
		StringBuffer sb = new StringBuffer();
		sb.append("TableName:RULE\n");
		sb.append("\trule_seq:").append(rule_seq).append("\n");
		sb.append("\tversion:").append(version).append("\n");
		sb.append("\tdescription:").append(description).append("\n");
		sb.append("\tfile_name:").append(file_name).append("\n");
		sb.append("\tfile_path:").append(file_path).append("\n");
		sb.append("\tfile_size:").append(file_size).append("\n");
		sb.append("\tfile_content_type:").append(file_content_type).append("\n");
		sb.append("\tmodel_apply_yn:").append(model_apply_yn).append("\n");
		sb.append("\trule_type:").append(rule_type).append("\n");
		sb.append("\tmime_type:").append(mime_type).append("\n");
		sb.append("\tcreate_date:").append(create_date).append("\n");
		sb.append("\tupdate_date:").append(update_date).append("\n");
		// Drops the final newline, so the text ends with the update_date value itself, for example
		// a tab followed by update_date:null when no date is set.
		sb.setLength(sb.length()-1);
		return sb.toString();
	}

 	
	public String getScheduled_job_name() { return scheduled_job_name;  }
	public void setScheduled_job_name(String scheduled_job_name) {	this.scheduled_job_name=scheduled_job_name;	}

	public String getFile_url() { return file_url;  }
	public void setFile_url(String file_url) {	this.file_url=file_url;	}

	
}
