package com.samsung.magicinfo.protocol.servicemanager;

import com.samsung.magicinfo.protocol.rmql.AppBO;

import java.util.Map;

/*
 * Service Dispatcher 
 * 작업 요청을 받고 서비스로 실행, 중간 작업 연계 등을 위한 디스패처 인터페이스
 * */

public interface ServiceDispatcher {
	//자체적으로 서비스를 실행한다. 
	//Service가 반드시 ServiceManager를 상속받지 않아도 됨
	public Object startService(String serviceName, Map paramMap)throws Exception;
	
	//받은 액티비티를 타겟 서비스로 호출해서 실행한다.
	public Object forwardActivity(AppBO appBO)throws Exception;
}
