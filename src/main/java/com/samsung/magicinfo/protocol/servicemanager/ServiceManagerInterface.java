package com.samsung.magicinfo.protocol.servicemanager;

/*
 *서비스 메니저 클래스가 상속받아야 하는 인터페이스
 * */

public interface ServiceManagerInterface{
	//액티비티가 처음 호출 될 때 서비스 실행 API
	public Object startService()throws Exception;
	
	//액티비티가 응답을 받아 재개할 때 호출 되는 API
	public Object resumeService()throws Exception;
}
