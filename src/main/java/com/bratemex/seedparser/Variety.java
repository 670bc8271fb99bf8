package com.bratemex.seedparser;

/**
 * Plain holder for one seed variety record. Every field is a String that stays null until its
 * setter runs, and no setter checks, trims or copies its value. Times such as cultivatedTime and
 * auditTime are stored exactly as given, with no date parsing. Accessor names follow the field
 * spellings, so getVarieryName and getSutiableArea define the bean properties varieryName and
 * sutiableArea. Renaming a field without renaming its accessors breaks that match.
 */
public class Variety {
	/*品种名称*/
	private String varieryName;
	/*审定编号*/
	private String auditNo;
	/*选育单位*/
	private String cultivatePeople;
	/*申请者*/
	private String applicationPeople;
	/*共同申请者*/
	private String coApplicationPeople;
	/*特征特性*/
	private String charactor;
	/*登记编号*/
	private String confirmNo;
	/*引种编号*/
	private String introduceNo;
	/*引种者*/
	private String introducer;
	/*品种来源*/
	private String varietySource;
	/*品质*/
	private String quality;
	
	/*抗性*/
	private String resistant;
	/*产量表现*/
	private String yeldPerform;
	/*栽培技术要点*/
	private String cultivateMethod;
	/*审定意见*/
	private String auditSuggest;
	/*试验情况*/
	private String trialResult;
	/*注意事项*/
	private String notice;
	/*适宜种植区域*/
	private String sutiableArea;
	/*选育时间*/
	private String cultivatedTime;
	/*品种审定时间*/
	private String auditTime;
	/*品种类型*/
	private String cropName;
	/*文件名*/
	private String fileName;
	/*内外部品种删选标志*/
	private String GM;
	
	/**
	 * @return the varieryName
	 */
	public String getVarieryName() {
		return varieryName;
	}
	/**
	 * @param varieryName the varieryName to set
	 */
	public void setVarieryName(String varieryName) {
		this.varieryName = varieryName;
	}
	/**
	 * @param auditNo the auditNo to set
	 */
	public void setAuditNo(String auditNo) {
		this.auditNo = auditNo;
	}
	/**
	 * @param cultivatePeople the cultivatePeople to set
	 */
	public void setCultivatePeople(String cultivatePeople) {
		this.cultivatePeople = cultivatePeople;
	}
	/**
	 * @param applicationPeople the applicationPeople to set
	 */
	public void setApplicationPeople(String applicationPeople) {
		this.applicationPeople = applicationPeople;
	}
	/**
	 * @param coApplicationPeople the coApplicationPeople to set
	 */
	public void setCoApplicationPeople(String coApplicationPeople) {
		this.coApplicationPeople = coApplicationPeople;
	}
	/**
	 * @return the auditNo
	 */
	public String getAuditNo() {
		return auditNo;
	}
	/**
	 * @return the cultivatePeople
	 */
	public String getCultivatePeople() {
		return cultivatePeople;
	}
	/**
	 * @return the applicationPeople
	 */
	public String getApplicationPeople() {
		return applicationPeople;
	}
	/**
	 * @return the coApplicationPeople
	 */
	public String getCoApplicationPeople() {
		return coApplicationPeople;
	}
	/**
	 * @return the charactor
	 */
	public String getCharactor() {
		return charactor;
	}
	/**
	 * @return the confirmNo
	 */
	public String getConfirmNo() {
		return confirmNo;
	}
	/**
	 * @return the introduceNo
	 */
	public String getIntroduceNo() {
		return introduceNo;
	}
	/**
	 * @return the introducer
	 */
	public String getIntroducer() {
		return introducer;
	}
	/**
	 * @return the varietySource
	 */
	public String getVarietySource() {
		return varietySource;
	}
	/**
	 * @return the quality
	 */
	public String getQuality() {
		return quality;
	}
	/**
	 * @return the resistant
	 */
	public String getResistant() {
		return resistant;
	}
	/**
	 * @return the yeldPerform
	 */
	public String getYeldPerform() {
		return yeldPerform;
	}
	/**
	 * @return the cultivateMethod
	 */
	public String getCultivateMethod() {
		return cultivateMethod;
	}
	/**
	 * @return the auditSuggest
	 */
	public String getAuditSuggest() {
		return auditSuggest;
	}
	/**
	 * @return the trialResult
	 */
	public String getTrialResult() {
		return trialResult;
	}
	/**
	 * @return the notice
	 */
	public String getNotice() {
		return notice;
	}
	/**
	 * @return the sutiableArea
	 */
	public String getSutiableArea() {
		return sutiableArea;
	}
	/**
	 * @return the cultivatedTime
	 */
	public String getCultivatedTime() {
		return cultivatedTime;
	}
	/**
	 * @return the auditTime
	 */
	public String getAuditTime() {
		return auditTime;
	}
	/**
	 * @return the cropName
	 */
	public String getCropName() {
		return cropName;
	}
	
	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * @param charactor the charactor to set
	 */
	public void setCharactor(String charactor) {
		this.charactor = charactor;
	}
	/**
	 * @param confirmNo the confirmNo to set
	 */
	public void setConfirmNo(String confirmNo) {
		this.confirmNo = confirmNo;
	}
	/**
	 * @param introduceNo the introduceNo to set
	 */
	public void setIntroduceNo(String introduceNo) {
		this.introduceNo = introduceNo;
	}
	/**
	 * @param introducer the introducer to set
	 */
	public void setIntroducer(String introducer) {
		this.introducer = introducer;
	}
	/**
	 * @param varietySource the varietySource to set
	 */
	public void setVarietySource(String varietySource) {
		this.varietySource = varietySource;
	}
	/**
	 * @param quality the quality to set
	 */
	public void setQuality(String quality) {
		this.quality = quality;
	}
	/**
	 * @param resistant the resistant to set
	 */
	public void setResistant(String resistant) {
		this.resistant = resistant;
	}
	/**
	 * @param yeldPerform the yeldPerform to set
	 */
	public void setYeldPerform(String yeldPerform) {
		this.yeldPerform = yeldPerform;
	}
	/**
	 * @param cultivateMethod the cultivateMethod to set
	 */
	public void setCultivateMethod(String cultivateMethod) {
		this.cultivateMethod = cultivateMethod;
	}
	/**
	 * @param auditSuggest the auditSuggest to set
	 */
	public void setAuditSuggest(String auditSuggest) {
		this.auditSuggest = auditSuggest;
	}
	/**
	 * @param trialResult the trialResult to set
	 */
	public void setTrialResult(String trialResult) {
		this.trialResult = trialResult;
	}
	/**
	 * @param notice the notice to set
	 */
	public void setNotice(String notice) {
		this.notice = notice;
	}
	/**
	 * @param sutiableArea the sutiableArea to set
	 */
	public void setSutiableArea(String sutiableArea) {
		this.sutiableArea = sutiableArea;
	}
	/**
	 * @param cultivatedTime the cultivatedTime to set
	 */
	public void setCultivatedTime(String cultivatedTime) {
		this.cultivatedTime = cultivatedTime;
	}
	/**
	 * @param auditTime the auditTime to set
	 */
	public void setAuditTime(String auditTime) {
		this.auditTime = auditTime;
	}
	/**
	 * @param cropName the cropName to set
	 */
	public void setCropName(String cropName) {
		this.cropName = cropName;
	}
	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * @return the GM
	 */
	public String getGM() {
		// Under JavaBeans naming, getGM and setGM give a property named GM, not gM, because the
		// first two letters are capitals.
		return GM;
	}
	/**
	 * @param gm the GM to set
	 */
	public void setGM(String gm) {
		// The parameter is lowercase gm, so the bare name GM here refers to the field.
		GM = gm;
	}
	@Override
	public String toString() {
		// Only four fields appear, each as label:value on its own line, and the text ends with a
		// newline. A null field prints as the text null. With only varieryName set to X, the
		// output is varieryName:X, Charactor:null, AuditNo:null and CultivateMethod:null. Other
		// fields, including fileName and GM, never appear, so two records that differ only in
		// those fields print identically.
		return "varieryName:" + varieryName 
				+ "\nCharactor:" + charactor
				+ "\nAuditNo:" + auditNo
				+ "\nCultivateMethod:" + cultivateMethod
				+ "\n";
	}
	
	
	
}
