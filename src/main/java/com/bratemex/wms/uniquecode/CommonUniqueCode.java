/*
 * Generates codes made of the product type followed by a plain decimal counter, and keeps the
 * latest code, counter and batch for each type in the tenant's properties. generateUniqueCode
 * seeds the entry, getNextUniqueCode parses and increments it, and saveCodes persists it, so
 * nothing reaches the file until saveCodes is called.
 */
package com.bratemex.wms.uniquecode;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * 产品型号加序号的通用序列号生成模式
 *
 */
public class CommonUniqueCode extends AbstractUniqueCode{
	/**
	 * Reads the tenant's saved entries, first creating an empty file if none exists; I/O failures
	 * are rethrown unchecked.
	 */
	public CommonUniqueCode(long tenant_id){
		try {
			if (properties == null){
				properties = new Properties();
			}
			
			File file = new File(uniqueCodeBaseDir + tenant_id);
			if (!file.exists()){
				file.createNewFile();
			}
			try (FileReader reader = new FileReader(file)) {
				properties.load(reader);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * 生成序列号
	 * @param ProductTypeNr 产品型号
	 * @param DateStr 生产日期
	 * @param TimeStr 生产时间
	 * @param factoryNr 工厂代码
	 * @param clientNr 客户代码
	 * @param BatchNr 批次号
	 * @param sequence 当前机台序列号
	 * @return 返回的是不带批次号的序列号;相应的批次号存储到了属性中
	 */
	@Override
	public String generateUniqueCode(String ProductTypeNr, String DateStr, String TimeStr, String factoryNr, String clientNr, String BatchNr, int sequence) {
		String [] result = new String[3];
		result[2] = BatchNr;
		
		String seq = new Integer(sequence).toString();
		result[1] = seq;
		if (ProductTypeNr == null)
			result[0] =seq;
		else
			result[0] = ProductTypeNr + seq;
		
		// For type "Q8", sequence 5001 and a null batch this stores "Q85001;5001;null", because
		// concatenating null gives "null"; a null type is stored under the key "null".
		properties.setProperty(String.valueOf(ProductTypeNr), result[0] + ";" + result[1] + ";" + result[2]);
		
		return result[0];
	}
	
	/**
	 * 返回下一个序列号组合
	 * @param ProductTypeNr 产品型号
	 * @return String[]:序列号、码序、批次号；未找到时返回null
	 */	
	@Override
	public String [] getNextUniqueCode(String ProductTypeNr) throws Exception{
		/**
		 * codes 的含义为
		 * 第一个为code
		 * 第二个为码序
		 * 第三个为批次号
		 */
		String code = properties.getProperty(String.valueOf(ProductTypeNr));
		if (code == null)
			return null;
		String [] codes = code.split(";", -1);
		
		String code_numStr = null;
		
		// The counter is whatever follows the type prefix: "Q85001" gives "5001", so the stored
		// code must start with the type.
		if (ProductTypeNr != null)
			code_numStr = codes[0].substring(ProductTypeNr.length());
		else
			code_numStr = codes[0];
		
		// 5001 becomes 5002, giving "Q85002" and counter "5002"; a non-numeric remainder makes new
		// Integer throw NumberFormatException.
		Integer code_num = new Integer(code_numStr) + 1;
		if (ProductTypeNr != null)
			codes[0] = ProductTypeNr + code_num;
		else
			codes[0] = code_num.toString();
		
		codes[1] = code_num.toString();
		
		properties.setProperty(String.valueOf(ProductTypeNr), codes[0] + ";" + codes[1] + ";" + codes[2]);
		
		return codes;
	}
	
	public static void main(String[] args) {
		test();
	}
	
	/**
	 * Seeds Q85001, advances it three times to Q85004, then writes tenant 2's file.
	 */
	public static void test(){
		CommonUniqueCode uq = new CommonUniqueCode(2);
		
		String code = uq.generateUniqueCode("Q8", "20230526", "150302", "1", "1", null, 5001);
		System.out.println(code);
		try {
			String [] codes = uq.getNextUniqueCode("Q8");
			for (int i = 0; i < codes.length; i++){
				System.out.print(codes[i] + ";");
			}
			System.out.println();
				
			codes = uq.getNextUniqueCode("Q8");
			for (int i = 0; i < codes.length; i++){
				System.out.print(codes[i] + "-");
			}
			System.out.println();
			codes = uq.getNextUniqueCode("Q8");
			for (int i = 0; i < codes.length; i++){
				System.out.print(codes[i] + "-");
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
		
		try {
			uq.saveCodes(2);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
