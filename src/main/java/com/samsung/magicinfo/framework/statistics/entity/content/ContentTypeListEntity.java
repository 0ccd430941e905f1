package com.samsung.magicinfo.framework.statistics.entity.content;

/**
 * Per create date counts, with one int per media type. A new media type needs a new field plus a
 * getter and a setter here.
 */
public class ContentTypeListEntity {
	private String create_date = null;
	private int movie_count = 0;
	private int sound_count = 0;
	private int image_count = 0;
	private int office_count = 0;
	private int flash_count = 0;
	private int pdf_count = 0;
	private int lfd_count = 0;
	private int msg_count = 0;
	private int etc_count = 0;
	private int vwl_count = 0;
	private int prom_count = 0;
	private int ftp_count = 0;
	private int cifs_count = 0;
	private int dlk_count = 0;
	private int lft_count = 0;
	private int strm_count = 0;
	/**
	 * url_count and html_count have no initializer, unlike the others. Java still defaults them to
	 * 0, so an unset count reads the same.
	 */
	private int url_count;
	private int html_count;
	/**
	 * Each count is set on its own; the class keeps no total and does no check across counts.
	 */
	private int sapp_count = 0;
	
	/**
	 * @return the create_date
	 */
	public String getCreate_date() {
		return create_date;
	}
	/**
	 * @param create_date the create_date to set
	 */
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	/**
	 * @return the movie_count
	 */
	public int getMovie_count() {
		return movie_count;
	}
	/**
	 * @param movie_count the movie_count to set
	 */
	public void setMovie_count(int movie_count) {
		this.movie_count = movie_count;
	}
	/**
	 * @return the sound_count
	 */
	public int getSound_count() {
		return sound_count;
	}
	/**
	 * @param sound_count the sound_count to set
	 */
	public void setSound_count(int sound_count) {
		this.sound_count = sound_count;
	}
	/**
	 * @return the image_count
	 */
	public int getImage_count() {
		return image_count;
	}
	/**
	 * @param image_count the image_count to set
	 */
	public void setImage_count(int image_count) {
		this.image_count = image_count;
	}
	/**
	 * @return the office_count
	 */
	public int getOffice_count() {
		return office_count;
	}
	/**
	 * @param office_count the office_count to set
	 */
	public void setOffice_count(int office_count) {
		this.office_count = office_count;
	}
	/**
	 * @return the flash_count
	 */
	public int getFlash_count() {
		return flash_count;
	}
	/**
	 * @param flash_count the flash_count to set
	 */
	public void setFlash_count(int flash_count) {
		this.flash_count = flash_count;
	}
	/**
	 * @return the pdf_count
	 */
	public int getPdf_count() {
		return pdf_count;
	}
	/**
	 * @param pdf_count the pdf_count to set
	 */
	public void setPdf_count(int pdf_count) {
		this.pdf_count = pdf_count;
	}
	/**
	 * @return the lfd_count
	 */
	public int getLfd_count() {
		return lfd_count;
	}
	/**
	 * @param lfd_count the lfd_count to set
	 */
	public void setLfd_count(int lfd_count) {
		this.lfd_count = lfd_count;
	}
	/**
	 * @return the msg_count
	 */
	public int getMsg_count() {
		return msg_count;
	}
	/**
	 * @param msg_count the msg_count to set
	 */
	public void setMsg_count(int msg_count) {
		this.msg_count = msg_count;
	}
	/**
	 * @return the etc_count
	 */
	public int getEtc_count() {
		return etc_count;
	}
	/**
	 * @param etc_count the etc_count to set
	 */
	public void setEtc_count(int etc_count) {
		this.etc_count = etc_count;
	}
	/**
	 * @return the vwl_count
	 */
	public int getVwl_count() {
		return vwl_count;
	}
	/**
	 * @param vwl_count the vwl_count to set
	 */
	public void setVwl_count(int vwl_count) {
		this.vwl_count = vwl_count;
	}
	/**
	 * @return the prom_count
	 */
	public int getProm_count() {
		return prom_count;
	}
	/**
	 * @param prom_count the prom_count to set
	 */
	public void setProm_count(int prom_count) {
		this.prom_count = prom_count;
	}
	/**
	 * @return the ftp_count
	 */
	public int getFtp_count() {
		return ftp_count;
	}
	/**
	 * @param ftp_count the ftp_count to set
	 */
	public void setFtp_count(int ftp_count) {
		this.ftp_count = ftp_count;
	}
	/**
	 * @return the cifs_count
	 */
	public int getCifs_count() {
		return cifs_count;
	}
	/**
	 * @param cifs_count the cifs_count to set
	 */
	public void setCifs_count(int cifs_count) {
		this.cifs_count = cifs_count;
	}
	/**
	 * @return the dlk_count
	 */
	public int getDlk_count() {
		return dlk_count;
	}
	/**
	 * @param dlk_count the dlk_count to set
	 */
	public void setDlk_count(int dlk_count) {
		this.dlk_count = dlk_count;
	}
	/**
	 * @return the lft_count
	 */
	public int getLft_count() {
		return lft_count;
	}
	/**
	 * @param lft_count the lft_count to set
	 */
	public void setLft_count(int lft_count) {
		this.lft_count = lft_count;
	}
	/**
	 * @return the strm_count
	 */
	public int getStrm_count() {
		return strm_count;
	}
	/**
	 * @param strm_count the strm_count to set
	 */
	public void setStrm_count(int strm_count) {
		this.strm_count = strm_count;
	}
	/**
	 * @return the url_count
	 */
	public int getUrl_count() {
		return url_count;
	}
	/**
	 * @param url_count the url_count to set
	 */
	public void setUrl_count(int url_count) {
		this.url_count = url_count;
	}
	/**
	 * @return the html_count
	 */
	public int getHtml_count() {
		return html_count;
	}
	/**
	 * @param html_count the html_count to set
	 */
	public void setHtml_count(int html_count) {
		this.html_count = html_count;
	}
	/**
	 * @return the sapp_count
	 */
	public int getSapp_count() {
		return sapp_count;
	}
	/**
	 * @param sapp_count the sapp_count to set
	 */
	public void setSapp_count(int sapp_count) {
		this.sapp_count = sapp_count;
	}
}
