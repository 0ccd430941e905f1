package com.samsung.magicinfo.protocol.compiler;

/**
 * Compiles an MO file using the given schemas, with optional validation and duplicate-node checks.
 */
public interface MOCompiler {

  /**
   * 
   * @param moFile : 컴파일하고자 하는 XSD 혹은 XML 파일을 이야기 합니다.
   * @param moSchema : MO 스키마 파일 경로
   * @param moTypeSchema : MO 타입 스키마 파일 경로
   * @param outputPath : 출력 경로
   * @param needValidation : 모스키마 Validation을 수행할지 판단
   * @param needTypeValidation : 모타입 Validation을 수행할지 판단
   * @param needFullSchemaCheck : Schema 검증수행시, 스키마에 대한 Full Check를 수행 할지 판단
   * @param needDuplicateNodeNameValidation : MO Tree 파일내에서 중복된 노드가 있는지 여부를 판단
   * @param needIntermediateFiles : MFP, MSP, MM 파일 제거 여부
   * @return true 컴파일 수행을 정상적으로 수행하였을때..
   * @throws MOCompileException
   */
  public boolean moCompile(String moFile, String moSchema, String moTypeSchema, String outputPath, boolean needValidation, boolean needTypeValidation, boolean needFullSchemaCheck, boolean needDuplicateNodeNameValidation, boolean needIntermediateFiles) throws MOCompileException;
}
