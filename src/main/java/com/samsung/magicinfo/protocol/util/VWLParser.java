package com.samsung.magicinfo.protocol.util;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VWLParser {

	/**
	 * XML Nodeset을 이용해 key가 model명이고 value가 model갯수인 map객체 생성
	 * @param modelList
	 * @return Map : 모델명과 모델갯수 정보
	 */
	public static Map getModelCountMap(NodeList modelList) {
		
		int modelcnt = modelList.getLength();
		
		Map map = new HashMap();
		
		// 모델수대로 반복하면서 Name 조사
		for (int i=0;i<modelcnt;i++) {
			Node m = modelList.item(i);
			
			String[] arrText = null; // internalModelName
			
			// Name 엘리먼트 검색
			for (Node node = m.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element) {
					// Every Name child of a model node is counted, so a model with two Name
					// elements adds two.
					if ("Name".equals(node.getNodeName())) {
						arrText = node.getTextContent().split("_");
						if(map.containsKey(arrText[0])) {
							map.put(arrText[0],(Integer)map.get(arrText[0])+1);
						} else {
							map.put(arrText[0],1);
						}
					}
				}
			}
			
		}
		
		return map;
		
	}
	
	/**
	 * String 문자열을 이용해 key가 model명이고 value가 model갯수인 map객체 생성
	 * @param model_count_info modelName:modelCount;modelName:modelCount; 형태의 정보
	 * @return Map : 모델명과 모델갯수 정보
	 */
	public static Map getModelCountMap(String model_count_info) {
		
		Map<String,Integer> modelCountMap = new HashMap<String,Integer>(); //모델명별 모델갯수 정보
		
		
		if (model_count_info != null && model_count_info.length() > 0) {
			// [MODEL]:[COUNT];[MODEL]:[COUNT] 형태의 문자열 파싱작업
			String[] modelInfoArr = model_count_info.split(";");
			
			// Because split drops trailing empty strings, "A:3;B:1;" gives two entries,
			// and every entry is stored in the map. A missing ":" or a non-numeric count
			// throws.
			if(modelInfoArr.length > 0){  // [MODEL]:[COUNT] 항목을 모두 처리
				for(int i = 0; i< modelInfoArr.length; i++){
					String modelName = modelInfoArr[i].split(":")[0];//모델명이 abc 같은 모델명이 들어감
					int modelCnt = Integer.parseInt(modelInfoArr[i].split(":")[1]); // 모델명별 count가 들어감
					modelCountMap.put(modelName,modelCnt); // 맵에 저장함
				}
			}
		}
		
		return modelCountMap;
		
	}
	
	/**
	 * Map 객체를 이용해 key가 model명이고 value가 model갯수인 문자열정보 생성
	 * 단, Map은 정렬되지 않으므로 정렬을 모델명순으로 수행해야함
	 * @param Map : 모델명과 모델갯수 정보
	 * @return String : "[MODEL]:[COUNT];[MODEL]:[COUNT];" 형태의 모델갯수 정보
	 */
	public static String getModelCountInfo(Map modelCountMap) {
		
		// --------------------------------------------------
		//  소팅 : 모델명 오름차순
		// --------------------------------------------------
		ModelNameCompare comp = new ModelNameCompare();

		Set set = modelCountMap.keySet();
		Object[] htmlkeys = set.toArray();
		
		Arrays.sort(htmlkeys, comp.codeKeySort);

		StringBuffer sb = new StringBuffer();

		for(int i=0;i<htmlkeys.length;i++) {
			String key = (String)htmlkeys[i];
			
			sb.append(key);
			sb.append(":");
			sb.append(modelCountMap.get(key));
			sb.append(";");
			
		}
		
		
		
		comp = null;
		
		return sb.toString();

	}
	
	// ===================================================================================
	//   Util Class
	// ===================================================================================
	
	/**
	 * 모델명 코드 비교 클래스
	 */
	static private class ModelNameCompare {
		
		/**
		 * 모델명 오름차순 비교
		 */
		public Comparator codeKeySort = new Comparator() {
			public int compare(Object s1, Object s2) {
				String ss1 = (String)s1;
				String ss2 = (String)s2;
				// Negating ss2.compareTo(ss1) gives the same sign as ss1.compareTo(ss2), so the
				// order is plain ascending String order.
				return -1 * ss2.compareTo(ss1);
			}
		
		};
		
	}
	

	
}
