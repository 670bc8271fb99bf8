/*
 * generateUniqueCode seeds a type's "code;sequence;batch" entry, and getNextUniqueCode derives the
 * next one from the stored code by rules chosen from the type, so both calls must see the same
 * type family. Flagged types end in one digit that cycles, and the five digits before it are the
 * zero-padded sequence. Unflagged Q3/Q7/Q8 codes end in the sequence itself. Entries persist only
 * through saveCodes.
 */
package com.bratemex.wms.uniquecode;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * 唯一码格式为：产品型号+生产日期(去掉前两位)+5位码序
 * ZB,ZT,TK,DB及SB型号在末尾另加一位标志数字
 *
 */
public class QiaoshiUniqueCode extends AbstractUniqueCode{
	
	
	/**
	 * Loads the tenant's saved entries, creating an empty file if needed, so that sequences
	 * continue across runs once they have been saved.
	 */
	public QiaoshiUniqueCode(long tenant_id){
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
	 * 按产品型号规则计算下一个唯一码并更新到属性中,可通过saveCodes保存
	 * @param ProductTypeNr 产品型号
	 * @return String[]:唯一码、码序、批次号
	 * @throws CodeNotFoundException
	 * @throws ProductTypeNrNotFoundException
	 */
	@Override
	public String [] getNextUniqueCode(String ProductTypeNr) throws Exception{
		String code = properties.getProperty(ProductTypeNr);
		// No seeded entry for this type: generateUniqueCode must run first, or a saved file must
		// already hold the entry.
		if (code == null){
			throw new CodeNotFoundException("The code not found for " + ProductTypeNr);
		}
		
		String [] codes; //split使用-1，保留末尾的空字段
		
		String sequenceStr;
		Integer sequence ;
		Integer lastDigital;
		
		
		// These substring tests run before SB and the exact Q3/Q7/Q8 names, so a type containing
		// both ZB and SB takes this branch.
		if (ProductTypeNr.indexOf("ZB") > -1 || ProductTypeNr.indexOf("ZT") > -1 || ProductTypeNr.indexOf("TK") > -1 || ProductTypeNr.indexOf("DB") > -1){
			//末位在1到6之间递增，到6后回到1并且码序加一
			codes = code.split(";", -1);
			
			lastDigital = new Integer(codes[0].substring(codes[0].length() - 1));
			
			// Example: "Q8ZB230526050011" becomes "Q8ZB230526050012"; codes[1] keeps its old
			// sequence until the wrap.
			if (lastDigital < 6){
				lastDigital++;
				codes[0] = codes[0].substring(0, codes[0].length() - 1) + lastDigital.toString();
			}else if (lastDigital == 6){
				lastDigital = 1;
				
				// The five characters before the flag are the sequence: from "Q8ZB230526050016",
				// "05001" becomes "05002" and the code becomes "Q8ZB230526050021".
				sequenceStr = codes[0].substring(codes[0].length() - 6, codes[0].length() -1);
				sequence = new Integer(sequenceStr) + 1;
				
				codes[1] = supplementZero(sequence, 5);
				codes[0]=codes[0].substring(0,codes[0].length() - 6) + codes[1] + lastDigital.toString();
			}
			
		}else if (ProductTypeNr.indexOf("SB") > -1){
			//每三个为一组，末位依次为1,3,5，到5后回到1并且码序加一
			codes = code.split(";", -1);
			lastDigital = new Integer(codes[0].substring(codes[0].length() - 1, codes[0].length()));
			
			// Example: "Q8SB230526050011" goes to "...050013", then "...050015", then
			// "Q8SB230526050021" with codes[1] set to "05002".
			if (lastDigital == 1){
				lastDigital = 3;
				codes[0] = codes[0].substring(0, codes[0].length() - 1) + lastDigital.toString();
			}else if (lastDigital == 3){
				lastDigital = 5;
				
				sequenceStr =  codes[0].substring(codes[0].length() - 6, codes[0].length() -1);
				
				codes[0] = codes[0].substring(0, codes[0].length() - 6) + sequenceStr + lastDigital.toString();
			}else if (lastDigital == 5){
				lastDigital = 1;
				sequenceStr =  codes[0].substring(codes[0].length() - 6, codes[0].length() -1);
				sequence = new Integer(sequenceStr) + 1;
				
				codes[1] = supplementZero(sequence, 5);
				codes[0] = codes[0].substring(0, codes[0].length() - 6) + codes[1] + lastDigital.toString();
			}
			
			
		}else if (ProductTypeNr.equalsIgnoreCase("Q3") || ProductTypeNr.equalsIgnoreCase("Q7") || ProductTypeNr.equalsIgnoreCase("Q8")){
			codes = code.split(";", -1);
			
			// There is no flag digit here, so the last five characters are the sequence:
			// "Q823060201201" becomes "Q823060201202".
			sequence = new Integer(codes[0].substring(codes[0].length() - 5));
			
			sequence++;
			codes[1] = supplementZero(sequence, 5);
			
			codes[0] = codes[0].substring(0, codes[0].length() - 5) + codes[1];
			
			
		}else{
			throw new ProductTypeNrNotFoundException(ProductTypeNr);
		}
		
		// Stores the new code and sequence but leaves the batch field as it was; the same array is
		// returned to the caller.
		properties.setProperty(ProductTypeNr, codes[0] + ";" + codes[1] + ";" + codes[2]);
		
		return codes;
	}
	
	/**
	 * 生成唯一码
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
	public String generateUniqueCode(String ProductTypeNr, String DateStr, String TimeStr, String factoryNr, String clientNr, String BatchNr, int sequence){
		String [] result = new String[3];
		result[2] = BatchNr;
		
		String seq = supplementZero(sequence, 5);
		result[1] = seq;
		
		if (ProductTypeNr.equalsIgnoreCase("Q3") || ProductTypeNr.equalsIgnoreCase("Q7") || ProductTypeNr.equalsIgnoreCase("Q8")){
			// "Q8" with date "20230602" and sequence 1201 gives "Q8" + "230602" + "01201".
			result[0] = ProductTypeNr + DateStr.substring(2, DateStr.length()) + seq ;
		}else if (ProductTypeNr.indexOf("ZB") > -1 || ProductTypeNr.indexOf("ZT") > -1 || ProductTypeNr.indexOf("TK") > -1 || ProductTypeNr.indexOf("DB") > -1){
			// Every flagged code starts at flag 1, which is the first step of both the 1–6 cycle
			// and the 1-3-5 cycle.
			result[0] = ProductTypeNr +  DateStr.substring(2, DateStr.length())+ seq + "1" ;
		}else if (ProductTypeNr.indexOf("SB") > -1){
			result[0] = ProductTypeNr + DateStr.substring(2, DateStr.length())+ seq + "1";
		}else{
			// The exception is wrapped because the interface declares no checked exceptions for
			// this method.
			throw new RuntimeException(new ProductTypeNrNotFoundException(ProductTypeNr));
		}
		
		properties.setProperty(ProductTypeNr, result[0] + ";" + result[1] + ";" + result[2]);
		
		return result[0];
	}
	
	

	
	public static void main(String[] args) {
		testQ8();
	}
	

	/**
	 * Seeds the TK-family code "Q8TK230602012011" for "Q8TK" and advances it once to
	 * "Q8TK230602012012"; nothing is saved.
	 */
	public static void testQ8(){
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(1);
		String code = uq.generateUniqueCode("Q8TK", "20230602", "121758", "1", "1", null, 1201);
		System.out.println("generated:  " + code);
		try {
			String [] codes = uq.getNextUniqueCode("Q8TK");
			for (int i = 0; i < codes.length; i++){
				System.out.print(codes[i] + ";");
			}
			System.out.println();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} 
	}
	
	
	/**
	 * Twenty advances from "Q8ZB230526050011" pass three wraps and end at "Q8ZB230526050043",
	 * which is then saved for tenant 1.
	 */
	public static void testQ8ZB(){
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(1);
		String code = uq.generateUniqueCode("Q8ZB", "20230526", "150302", "1", "1", null, 5001);
		System.out.println(code);
		for (int i = 0; i < 20; i++){
			try {
				String [] codes = uq.getNextUniqueCode("Q8ZB");
				for (int j = 0; j < codes.length; j++){
					System.out.print(codes[j] + ";");
				}
				System.out.println();
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
		}
		
		
		try {
			uq.saveCodes(1);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Fifteen advances through the 1-3-5 cycle raise the sequence by five, ending at
	 * "Q8SB230526050061" before saving.
	 */
	public static void testQ8SB(){
		QiaoshiUniqueCode uq = new QiaoshiUniqueCode(1);
		String code = uq.generateUniqueCode("Q8SB", "20230526", "150302", "1", "1", null, 5001);
		System.out.println(code);
		for (int i = 0; i < 15; i++){
			try {
				String [] codes = uq.getNextUniqueCode("Q8SB");
				for (int j = 0; j < codes.length; j++){
					System.out.print(codes[j] + ";");
				}
				System.out.println();
			} catch (Exception e) {
				throw new RuntimeException(e);
			} 
		}
		
		
		try {
			uq.saveCodes(1);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
