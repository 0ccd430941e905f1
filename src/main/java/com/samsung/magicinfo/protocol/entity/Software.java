/*
 * Carries one row of the SOFTWARE table as a serializable bean: a software package's sequence key,
 * version, type, name, file name, path, size and MIME type, description, creation time, file URL,
 * download type, auto-update setting and a list of applied versions. The fourteen-argument
 * constructor and the setters store each value as given, with no parsing or checks. TABLE_NAME and
 * PK name the table and its key column.
 */
package com.samsung.magicinfo.protocol.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * <code>Software</code> represents the data model for the SOFTWARE table.
 * Table Software has PRIMARY KEY(software_seq).
 */
public class Software implements Serializable {
	
	/**
	 * Fixed stream identifier; changing it makes earlier serialized Software objects fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2525766456131239904L;
	/**
	 * A distinct String object, so compare against it with equals rather than ==.
	 */
	public static final String TABLE_NAME = new String("SOFTWARE");
    public static final String[] PK = new String[]{"Software_seq"};
    
	
	private Long software_seq;
	private String version;
	private String software_type;
	private String name;
	private String file_name;
	private String file_path;
	/**
	 * Held as text, as in Rule, so size arithmetic needs the caller to parse it first.
	 */
	private String file_size;
	private String mime_type;
	private String description;
	private Timestamp create_date;
	private String file_url;
	private String down_type;
	private String auto_update;
	/**
	 * The constructor, setter and getter store and return this array reference without copying it,
	 * so a change made to the array by any holder is seen by every other holder.
	 */
	private String[] applied_ver;
	
	public Software() {}
	

	/**
	 * Many of these parameters are adjacent Strings (file_name, file_path, file_size, mime_type,
	 * description), so a misordered call still compiles and stores values in the wrong fields.
	 */
	public Software(Long software_seq,
			String version,
			String software_type,
			String name,
			String file_name,
			String file_path,
			String file_size,
			String mime_type,
			String description,
			Timestamp create_date,
			String file_url,
			String down_type,
			String auto_update,
			String[] applied_ver) {
		this.software_seq = software_seq;
		this.version = version;
		this.software_type = software_type;
		this.name = name;
		this.file_name = file_name;
		this.file_path = file_path;
		this.file_size = file_size;
		this.mime_type = mime_type;
		this.description = description;
		this.create_date = create_date;
		this.file_url = file_url;
		this.down_type = down_type;
		this.auto_update = auto_update;
		this.applied_ver = applied_ver;
	}

	public Long getSoftware_seq() { return software_seq; }
	public void setSoftware_seq(Long software_seq) { this.software_seq=software_seq; 	}
	/**
	 * Boxing overload for primitive arguments; a null argument can only reach the Long form.
	 */
	public void setSoftware_seq(long software_seq) { this.software_seq=new Long(software_seq); 	}

	public String getVersion() {return version; }
	public void setVersion(String version) { this.version=version;}
	
	public String getSoftware_type() {return software_type; }
	public void setSoftware_type(String software_type) { this.software_type=software_type;}
	
	public String getName() { return name; }
	public void setName(String name) { this.name=name;	}
	
	public String getFile_name() {	return file_name; }
	public void setFile_name(String file_name) { this.file_name=file_name; }

	public String getFile_path() {	return file_path; }
	public void setFile_path(String file_path) { this.file_path=file_path; }

	public String getFile_size() { return file_size; 	}
	public void setFile_size(String file_size) { this.file_size=file_size; 	}

	public String getMime_type() { return mime_type; 	}
	public void setMime_type(String mime_type) { this.mime_type=mime_type; 	} 
	
	public String getDescription() {return description;	}
	public void setDescription(String description) { this.description=description;}

	public Timestamp getCreate_date() { return create_date; 	}
	public void setCreate_date(Timestamp create_date) {	this.create_date=create_date;	}
	
	public String getFile_url() { return file_url;  }
	public void setFile_url(String file_url) {	this.file_url=file_url;	}
	
	public String getDown_type() { return down_type;  }
	public void setDown_type(String down_type) {	this.down_type=down_type;	}
	
	public String[] getApplied_ver() { return applied_ver;  }
	public void setApplied_ver(String[] applied_ver) {	this.applied_ver=applied_ver;	}
	
	public String getAuto_update() { return auto_update; 	}
	public void setAuto_update(String auto_update) { this.auto_update=auto_update; 	}
	
}
