/*
 * Base for the code generators: properties maps each product type to one "code;sequence;batch"
 * string, which is read back split into its fields and written whole to a file named by the tenant
 * id. Subclass constructors must fill properties before these methods run.
 */
package com.bratemex.wms.uniquecode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public abstract class AbstractUniqueCode implements UniqueCodeInterface{
	public String baseDir = ".";
	public String uniqueCodeBaseDir = baseDir + "/uniquecode/";
	
	/**
	 * Runs before subclass constructors, so the directory exists before they create the tenant
	 * file in it.
	 */
	public AbstractUniqueCode(){
		File dir = new File(uniqueCodeBaseDir);
		if (!dir.exists()){
			dir.mkdirs();
		}
	}
	
	Properties properties = null;
	
	/**
	 * 保存序列号信息
	 * @param tenant_id 租户编号，用作文件名
	 * @return 保存成功返回true
	 * @throws IOException
	 */
	@Override
	public synchronized boolean saveCodes(long tenant_id) throws IOException{
		String fileName = uniqueCodeBaseDir + tenant_id;
		File file = new File(fileName);
		if (!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		
		try (FileOutputStream out = new FileOutputStream(file)) {
			properties.store(out, "unique codes");
		}
		return true;
	}
	
	
	/**
	 * Pads i with leading zeros up to length: (42, 5) gives "00042", while 123456 comes back as
	 * is.
	 */
	public String supplementZero(int i, int length){
		String s = new Integer(i).toString();
		int len = s.length();
		int off = length - len;
		String baseStr = "";
		if (off > 0){
			for (int j = 0; j < off; j++){
				baseStr += "0";
			}
			return baseStr + s;
		}
		return s;
	}
	
	/**
	 * 获取当前的序列号
	 * @param ProductTypeNr 产品型号
	 * @return 序列号组合，未找到时返回null
	 */
	@Override
	public String[] getCurrentUniqueCode(String ProductTypeNr){
		String code = properties.getProperty(String.valueOf(ProductTypeNr));
		if (code == null)
			return null;
		// The -1 limit keeps a trailing empty batch field.
		return code.split(";", -1);
	}
}
