package com.samsung.magicinfo.protocol.compiler.parser;

import org.w3c.dom.Document;
import org.w3c.dom.Text;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * XML 파서를 사용하기 위한 인터페이스
 * <br><br>구현되는 파서마다 다른 API를 일관성 있게 이용할 수 있도록 한다.
 * 
 */
public
interface ParserWrapper{
	/**
	 * 파싱한 XML DOM 문서를 획득한다.
	 * 
	 * @param filePath 파일 패스
	 * @return <code>Document</code>
	 */
	public Document parse(String filePath) throws Exception;
	/**
	 * 파서에서 FEATURE를 지원하는지 확인
	 *
	 * @param name 특성 이름
	 * @param value 특성 값
	 * @exception SAXNotRecognizedException 파서에서 요청된 특성을 인식하지 않을 경우
	 * @exception SAXNotSupportedException 파서에서 요청된 특성을 인식하지만 현재 Feature 설정을 지원하지 않을 경우
	 */ 
	public void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException;
	/**
	 * 현재 파서에 파싱된 DOM 문서에 대한 객체를 리턴한다.
	 *
	 * @return DOM 문서를 나타내는 객체
	 */
	public DocumentInfo getDocumentInfo();
	
	/**
	 * 일반화된 DOM 문서를 나타내는 객체 인터페이스
	 */
	public interface DocumentInfo{
		/**
		 * 입력된 텍스트 노드가 XML의 무의미한 공백 문자를 나타내는지 여부를 반환한다.
		 * 
		 * @param textNode 텍스트 노드
		 * @return 무의미한 공백 여부
		 */
		public boolean isIgnorableWhitespace(Text textNode);
	}
}
