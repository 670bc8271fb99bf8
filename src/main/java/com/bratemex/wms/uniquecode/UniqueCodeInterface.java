/*
 * Contract for per-tenant product code generators: seed a type's code, advance it, read the
 * current fields, and write the state to the tenant's file.
 */
package com.bratemex.wms.uniquecode;

import java.io.IOException;

public interface UniqueCodeInterface {
	/**
	 * 返回下一个序列号组合
	 * @param ProductTypeNr 产品型号
	 * @return String[]:序列号组合，batchNr紧跟在序列号后面
	 * @throws Exception
	 */	
	public String [] getNextUniqueCode(String ProductTypeNr) throws Exception;
	public String[] getCurrentUniqueCode(String productTypeNr);
	public String generateUniqueCode(String ProductTypeNr, String DateStr, String TimeStr, String factoryNr, String clientNr, String BatchNr, int sequence);
	public boolean saveCodes(long tenant_id) throws IOException;
}
