/*
 * Turns a saved HTML page about a crop variety into one delimited row of labelled fields.
 * parseFile loads the page into the shared content field, takes the title and body through
 * getTrunkedString (which reads startMark, endMark and nestedLevel as set just before), strips
 * scripts, comments, tags and whitespace, and cuts out the text block that starts at the first
 * search marker. getVariety then reads each column from the text after one of its labels, up to
 * the nearest later label. The result goes to a file as a header plus one "#*@"-joined row.
 * parseHtml runs the same extraction on the whole body and fills a Variety. Every extraction
 * method reads the content field and the marks left by earlier calls, so an instance handles one
 * page at a time.
 */
package com.bratemex.seedparser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

public class AuditVarietyParser {
	/**
	 * The page text that every index and tag method searches; it is replaced by the constructor,
	 * setString, setContent, parseFile and parseHtml.
	 */
	String content;
	
	/**
	 * startMark, endMark and nestedLevel drive getTrunkedString; getTitle and trimBody overwrite
	 * all three.
	 */
	String startMark;
	String endMark;
	int nestedLevel;
	int offSet;
	private String encoding;
	
	/**
	 * Markers that delimit blocks of the body text; parseFile stores the block starting at marker
	 * i in categoryContent[i] and parses only slot 0.
	 */
	public static String[] categoryNamesForSearch =new String[]{"品种大全","分享到"};
	
	/**
	 * getCategoryName scans these in array order and returns the first one contained in the title,
	 * so an earlier entry wins over a later one that also occurs.
	 */
	public static String[] categoryNames =new String[]{
		"青贮玉米","甜糯玉米","爆裂玉米","普通玉米",
		"常规籼稻","杂交籼稻","籼型常规旱稻","杂交粳稻","粳型常规旱稻","粳型杂交旱稻","常规粳稻","旱稻","水稻",
		"冬性小麦","半冬性小麦","春性小麦","弱春性小麦","弱冬性小麦",
		"常规棉","杂交棉","彩棉",
		"芝麻","花生","油菜","大豆","向日葵","西瓜","辣椒","番茄","大葱","萝卜","葫芦","白菜","黄瓜","豇豆","甘蓝","花椰菜","菠菜","菜豆","丝瓜","芫荽","苦瓜","西兰花","芥蓝","砧木","甜瓜","西葫芦","节瓜","莴苣","韭菜","菜薹","茄子","茄子","南瓜","芹菜","甜椒","胡萝卜","冬瓜","洋葱","大蒜","苋菜","芥菜","芦笋","其他","食用菌","甘蔗","甜菜","杂粮","马铃薯","甘薯","猕猴桃","葡萄","柠檬","荔枝","龙眼","柑橘","枇杷","香蕉","苹果","火龙果","木瓜","橄榄","菠萝蜜","菠萝","桃","梨","果树","花卉","白及","丹参","天麻","紫苏","灵芝","太子参","菊花","金线莲","药材","苗木","牧草","麻类"};
	/**
	 * Sized from categoryNames, but parseFile fills only the slots indexed by
	 * categoryNamesForSearch and reallocates the array for each file.
	 */
	public String[] categoryContent=new String[categoryNames.length];//里面的内容


	/**
	 * Entry i lists slash-separated alternative labels for column i, which also names column i
	 * through fieldsName[i]; getEndIndex treats every label of every entry as the start of the
	 * next field.
	 */
	public static String[] fieldsNameStr =new String[]{
		"品种认定编号",
		"品种审定号/审定情况/审定编号为/审定编号/原审定单位及编号",
		"品种名称",
		"申请者/申请单位/申报单位/报审单位/申请审定单位",
		"育种者/选育单位/育种单位/育种人/申请人员/选育者/孕育单位/选育人",
		"引种编号/引种批准编号",
		"引种人/引种者/引种单位/引进单位",
		"品种来源/来源与类型/亲本组合/来源与类型",
		"产量水平及特征特性/主要特征特性/主要性状/特征特性/性状描述/特征特:性",
		"品质分析/品质：/品质鉴定结果：",
		"抗性：/抗病鉴定/适应性、抗性表现/抗性鉴定结果",
		"产量表现/产量结果/品质产量",
		"栽培注意事项/栽培技术特点/栽培要点/栽培技术要点",
		"省品审会审定意见/审定意见/登记意见/省品审会意见",
		"试验情况/试验表现",
		"注意事项/风险提示",
		"适宜种植区域及季节/适宜种植区域/适宜种植地区/适应区域/适宜地区/适宜范围/适应范围/审定适宜种植区域",
		"育成时间",
		"审定时间",
		"是否转基因",
		"作物名称/作物种类"
	};

	/**
	 * One name per output column: the 21 label columns in fieldsNameStr order plus file_name,
	 * which parseFile writes as the header line.
	 */
	public static String[] fieldsName =new String[]{
		"confirm_no",
		"audit_no",
		"variety_name",
		"application_people",
		"cultivator",
		"introduce_no",
		"introducer",
		"variety_source",
		"charactor",
		"quality",
		"resistant",
		"yeld_perform",
		"cultivate_method",
		"audit_suggest",
		"trial_result",
		"notice",
		"sutiable_area",
		"cultivated_time",
		"audit_time",
		"gm",
		"crop_name",
		"file_name"
	};

	/**
	 * Builds a row of fieldsNameStr.length+1 cells. For each label found in item, the value runs
	 * from the label's end to the nearest later label of any field, so "品种名称：甲乙审定意见：同意" gives
	 * column 2 the text "：甲乙", which becomes "甲乙" once the colon is dropped. When several
	 * alternatives of one column occur, the last one checked overwrites the earlier ones. Returns
	 * null only for a null item.
	 */
	private Object[] getVariety(String item,String categoryName,String title,String fileName){
		if(item==null)
			return null;

		Object[] row = new Object[fieldsNameStr.length+1];

		// Matches a whole value of the form digits, 年, digits, 月, digits, optional 日; convertDate
		// turns "2010年5月3日" into "2010-05-03".
		Pattern pattern = Pattern.compile("^\\d+[年]\\d+[月]\\d+[日]?$");
		for(int i=0;i<fieldsNameStr.length;i++){
			String[] fields=fieldsNameStr[i].split("/");
			for(int j=0;j<fields.length;j++){
				int startIndex = item.indexOf(fields[j]);
				if(startIndex>-1){
					// getEndIndex never returns less than its start argument, so the value is at
					// least empty.
					int endIndex = getEndIndex(startIndex+fields[j].length(),item);
					if(endIndex>=startIndex+fields[j].length()){
						String value = item.substring(startIndex+fields[j].length(), endIndex);
						//以冒号开头的处理
						if(value.startsWith(":")||value.startsWith("：")){
							// The value may open with an ASCII or full-width colon. Cleaning runs
							// in a fixed order: trailing markers are trimmed, tags at either end
							// are dropped (such as a <p> that trimBody kept), the markers are
							// trimmed again, and HTML entities are decoded last.
							row[i]=StringEscapeUtils.unescapeHtml4(deleteUselessChars(deleteStartEndTags(deleteUselessChars(value.substring(1,value.length())))));
						}else{
							row[i]=StringEscapeUtils.unescapeHtml4(deleteUselessChars(deleteStartEndTags(deleteUselessChars(value))));
						}
					}else{
						row[i]=null;
					}
					Matcher match = pattern.matcher(row[i].toString());
					if(match.find()){
						row[i]=convertDate(row[i].toString());
					}
				}
			}
			// The last label column (crop name) always ends up with the category found in the
			// title, replacing anything its labels produced.
			if(i==fieldsNameStr.length-1){
				row[i]=getCategoryName(deleteUselessChars(title));
			}
		}
			
		//file_name 放在最后
		row[fieldsNameStr.length]=fileName;
		
		//审定号过长且含有标点时,可能混入了后面的内容,按标点截断,剩余部分放入特征特性或审定意见
		if(row[1]!=null&&row[1].toString().length()>50&&(row[1].toString().indexOf("，")>-1||row[1].toString().indexOf("。")>-1||row[1].toString().indexOf(".")>-1)){
			// The cut point comes from the first "。" if there is one, else the first "，", else
			// "该品种", else the first ".". Example: a 60-character value "X号。rest" keeps "X号", and
			// "rest" moves to column 8 if that is empty, else to column 13 if that is empty, else
			// it is dropped.
			int stopIndex=row[1].toString().length();
			if(row[1].toString().indexOf("。")>-1){
				stopIndex=row[1].toString().indexOf("。");
			}else if(row[1].toString().indexOf("，")>-1){
				stopIndex=row[1].toString().indexOf("，");
			}else if(row[1].toString().indexOf("该品种")>-1){
				stopIndex=row[1].toString().indexOf("该品种");
			}else if(row[1].toString().indexOf(".")>-1){
				stopIndex=row[1].toString().indexOf(".");
			}
			String tempStr = row[1].toString();
			row[1]=deleteUselessChars(tempStr.substring(0, stopIndex));
			
			if(row[8]==null||row[8].toString().length()==0){
				row[8]=tempStr.substring(stopIndex+1);
			}else{
				if(row[13]==null||row[13].toString().length()==0){
					row[13]=tempStr.substring(stopIndex+1);
				}
			}
		}
		
		// With no name label in the text, the name falls back to the title text before its first
		// underscore.
		if(row[2]==null||row[2].toString().length()==0){
			row[2]=getVarietyName(deleteUselessChars(title));
		}

		//下面是去除换行符和空格，对于空串或者空值则保持原值，否则会抛出异常
		row[0] = row[0]==null?row[0]:removeAllWhiteSpaceAndStopChar(row[0].toString());
		row[1] =	row[1]==null?row[1]:removeAllWhiteSpaceAndStopChar(row[1].toString());
		row[2] =	row[2]==null?row[2]:removeAllWhiteSpaceAndStopChar(row[2].toString());
		row[3] =	row[3]==null?row[3]:removeAllWhiteSpaceAndStopChar(row[3].toString());
		row[4] =	row[4]==null?row[4]:removeAllWhiteSpaceAndStopChar(row[4].toString());
		row[5] =	row[5]==null?row[5]:removeAllWhiteSpaceAndStopChar(row[5].toString());
		row[6] =	row[6]==null?row[6]:removeAllWhiteSpaceAndStopChar(row[6].toString());
		return row;
	}


	/**
	 * "Name_Site" gives "Name"; a title without an underscore gives null.
	 */
	private Object getVarietyName(String title) {
		if(title==null){
			return null;
		}
		
		if(title.indexOf("_")>-1){
			return title.substring(0, title.indexOf("_"));
		}else{
			return null;
		}
	}
	private Object getCategoryName(String title){
		if(title==null){
			return null;
		}
		
		for(int i=0;i<categoryNames.length;i++){
			if(title.indexOf(categoryNames[i])>-1){
				return categoryNames[i];
			}
		}
		return null;
	}
	
	/**
	 * The year is the four characters before 年, so 年 must sit at index 4 or later. Month and day
	 * each try the two characters before their mark, then one. Example "2010年5月3日": "年5" fails to
	 * parse, so the month is "5"; "月3" fails, so the day is "3"; the result is "2010-05-03". Any
	 * part that does not parse returns null.
	 */
	private Object convertDate(String text) {
		int yearIndex = text.indexOf("年")	;
		int monthIndex = text.indexOf("月")	;
		int dayIndex = text.indexOf("日")	;
		if(yearIndex>=4&&monthIndex>=1){
			String yearStr = text.substring(yearIndex-4,yearIndex);
			Integer year;
			try {
				year = new Integer(yearStr);
			} catch (Exception e) {
				return null;
			}
			
			Integer month;
			if(monthIndex>1){
				String monthStr = text.substring(monthIndex-2,monthIndex);
				try {
					month = new Integer(monthStr);
				} catch (Exception e) {
					monthStr = text.substring(monthIndex-1,monthIndex);
					try {
						month = new Integer(monthStr);
					} catch (Exception ee) {
						return null;
					}
				}
			}else{
				String monthStr = text.substring(monthIndex-1,monthIndex);
				try {
					month = new Integer(monthStr);
				} catch (Exception e) {
					return null;
				}
			}
			
			Integer day;
			if(dayIndex>1){
				String dayStr = text.substring(dayIndex-2,dayIndex);
				try {
					day = new Integer(dayStr);
				} catch (Exception e) {
					dayStr = text.substring(dayIndex-1,dayIndex);
					try {
						day = new Integer(dayStr);
					} catch (Exception ee) {
						return null;
					}
				}
			}else if(dayIndex==1){
				String dayStr = text.substring(dayIndex-1,dayIndex);
				try {
					day = new Integer(dayStr);
				} catch (Exception e) {
					return null;
				}
			}else if(dayIndex==-1){
				// With no 日, the day is the trailing one or two ASCII digits: "2010年5月12" gives
				// 12, and a non-digit end gives day 1.
				String dayPart2 = text.substring(text.length()-1,text.length());//最后一位
				String dayPart1 = text.substring(text.length()-2,text.length()-1);//倒数第二位.
				if(isDigital(dayPart2.charAt(0))&&isDigital(dayPart1.charAt(0))){
					day = new Integer(dayPart1+dayPart2);
				}else if(isDigital(dayPart2.charAt(0))&&!isDigital(dayPart1.charAt(0))){
					day = new Integer(dayPart2);
				}else{
					day = 1;
				}
			}else{
				day = 1;
			}
			return year.toString()+"-"+(month<10?"0"+month.toString():month.toString())+"-"+(day<10?"0"+day.toString():day.toString());
		}else{
			return null;
		}
		
	}

	/**
	 * Searches every alternative label of every field from startIndex and keeps the nearest
	 * occurrence strictly after it; with none found the value runs to the end of item. Every call
	 * splits all the label lists again.
	 */
	private int getEndIndex(int startIndex,String item){
		//从当前项开始,下一个项开始的位置,则记为结束
		int endIndex=item.length();
		for(int i=0;i<fieldsNameStr.length;i++){
			String[] fields=fieldsNameStr[i].split("/");
			for(int j=0;j<fields.length;j++){
				int foundedIndex = item.indexOf(fields[j],startIndex);
				if(foundedIndex>-1&&foundedIndex>startIndex&&foundedIndex<endIndex){
					endIndex=foundedIndex;
				}
			}
		}
		return endIndex;
				
	}
	
	
	public AuditVarietyParser(String text){
		this.content = text;
	}
	
	public AuditVarietyParser(){
		
	}
	
	/**
	 * getTitle and trimBody reset these marks, so set them again before calling getTrunkedString
	 * directly after either one.
	 */
	public void setNestedLevel(int nestedLevel){
		this.nestedLevel = nestedLevel;
	}

	public void setStartMark(String startMark){
		this.startMark = startMark;
	}
	
	public void setString(String string){
		this.content = string;
	}

	public void setEndMark(String endMark){
		this.endMark = endMark;
	}
	
	public void setOffSet(int offSet){
		this.offSet = offSet;
	}
	
	/**
	 * Starts at the first startMark. With nestedLevel 0 it ends just after the first endMark;
	 * otherwise it skips over nestedLevel endMarks and appends endMark to the slice. A missing
	 * endMark makes indexOf give -1, so endIndex drops to endMark.length()-1, which is normally
	 * not past the start, and the rest of the content is returned. Returns null when startMark is
	 * absent.
	 */
	public String getTrunkedString(){
		int startIndex = getTrunkedStringStartIndex(1);
		if(startIndex<0){
			return null;
		}
		if(this.nestedLevel==0){
			int endIndex = this.content.indexOf(this.endMark,startIndex)+this.endMark.length();
			return this.content.substring(startIndex, endIndex);
		}
		int endIndex = startIndex;
		for(int i=0;i<this.nestedLevel;i++){
			endIndex  = this.content.indexOf(this.endMark,endIndex)+this.endMark.length();
		}
		
		if(endIndex>startIndex){
			return this.content.substring(startIndex, endIndex)+this.endMark;
		}else{
			return this.content.substring(startIndex, this.content.length());
		}
		
		
	}

	/**
	 * Returns the text between the end of the (offset+1)-th occurrence of mark and the next '<',
	 * or "" when getIndexOfMark gives -1.
	 */
	public String getTrunkedStringNextMark(String mark,int offset){
		
		int index = this.getIndexOfMark(mark,offset) ;
		if(index==-1)
			return "";
		int begin = index+mark.length();
		return this.content.substring(begin, this.content.indexOf('<',begin));
	}
	
	/**
	 * Finds the element whose whole text is mark, then the next startMark after it. If a non-empty
	 * span reaches endMark, the result is the text between the start tag's '>' and endMark;
	 * otherwise it is the text from the mark to that start mark. Tags are removed either way.
	 * Needs startMark and endMark set first.
	 */
	public String getTrunkedStringAfterMark(String mark,int offset){
		
		int index = this.getIndexOfTagContent(mark,offset) ;
		if(index==-1)
			return "";
		index = index+1;
		int beginIndex = this.content.indexOf(this.startMark,index);
		int endIndex = this.content.indexOf(this.endMark,beginIndex);
		String result;
		if(endIndex>beginIndex+this.startMark.length())
			result = this.content.substring(this.content.indexOf('>',beginIndex+this.startMark.length())+1, endIndex);
		else
			result = this.content.substring(index+mark.length(), beginIndex+this.startMark.length());
		
		return deleteAllTags(result);
		
	}

	/**
	 * offset counts from zero: 0 gives the first occurrence and 1 the second.
	 */
	public int getIndexOfMark(String mark,int offset){
		int index = -1;
		for(int i=0;i<=(offset);i++){
			index = this.content.indexOf(mark,index+1);
		}
		return index;
	}
	
	/**
	 * Matches a text node that is exactly tagContent, with optional whitespace around it and an
	 * optional ':', between '>' and '<'. It returns the position of that '>', for the index-th
	 * match counted from zero, or -1. tagContent goes into the regex unescaped, so regex
	 * metacharacters in it act as regex syntax.
	 */
	public int getIndexOfTagContent(String tagContent,int index){
		int offset = -1;
		int i=0;
		
		Pattern p = Pattern.compile(">[\\s]*"+tagContent+"[:]{0,1}[\\s]*<");

		Matcher matcher =p.matcher(this.content);

		while(matcher.find()){
			if(i++==index){
				offset=matcher.start();
				break;
			}
		}
		
		return offset;
	}


	public String getTagContentAfterMark(String mark,int order,String tag){
		int offset = getIndexOfTagContent(mark,0);
		if(offset==-1)
			return "";
		// offset+mark.length()+1 points just past the '>' and the mark text, so the order-th
		// opening tag (counted from 1) is searched after the mark.
		int tagIndex = getTagIndexIgnoreCase(tag,order,offset+mark.length()+1);
		return getTagContent(tagIndex,tag);
		
	}
	
	public String getTagContentOfMark(String mark,int offset,String tag){
		int index = this.getIndexOfMark(mark,offset);
		if(index==-1)
			return "";
		// Takes the last occurrence of the tag name at or before the end of the mark;
		// getTagContent walks back to its '<', so the result is the content of the element around
		// the mark.
		int tagIndex = getLastTagIndexIgnoreCase(tag,index+mark.length());
		return getTagContent(tagIndex,tag);
	}
	
	/**
	 * Returns one past the '<' of the order-th match (e.g. "<td" at 10 gives 11), which
	 * getTagContent walks back from; order 0 returns offset unchanged. The whole content is
	 * upper-cased on every pass.
	 */
	public int getTagIndexIgnoreCase(String tag,int order,int offset){
		int tagOffset = offset;
		for(int i=1;i<=order;i++){
			// Only opening tags count, and each pass goes on past the one found before.
			tagOffset = this.content.toUpperCase().indexOf("<"+tag.toUpperCase(),tagOffset);
			if(tagOffset==-1)
				return -1;
			tagOffset++;
		}
		return tagOffset;
	}
	
	public int getLastTagIndexIgnoreCase(String tag,int offset){
		return this.content.toUpperCase().lastIndexOf(tag.toUpperCase(),offset);
	}
	
	/**
	 * Walks back to the nearest '<' at or before offset; with none before it, charAt(-1) throws
	 * StringIndexOutOfBoundsException.
	 */
	public int getTagIndex(int offset){
		char c = this.content.charAt(offset);
		while(c!='<'){
			c = this.content.charAt(--offset);
		}
		return offset;
	}
	
	/**
	 * Scans forward: a '<' followed by the tag name arms tagBegin, the next '>' sets begin, and
	 * the first "</tag>" after that sets end to the '<' of the closing tag. Example "<td>ab</td>"
	 * from 0: begin is 4, the '>' at 10 ends "/td", and end = 10-2-2 = 6, giving "ab". A nested
	 * opening of the same tag moves begin inward.
	 */
	public String getTagContent(int index,String tag){
		
		char c = this.content.charAt(index);
		if(c!='<'){
			index = getTagIndex(index);
		}
		c = this.content.charAt(index);
		boolean tagBegin=false;
		boolean flag = true;
		int begin = 0;
		int end = 0;
		while(flag){
			switch(c){
			case '<':
				if(this.content.substring(index+1,index+tag.length()+1).equalsIgnoreCase(tag)){
					tagBegin = true;
				}
				c = this.content.charAt(++index);
				break;
			case '>':
				if(tagBegin){
					begin = index+1;
					tagBegin=false;
				}
				if(this.content.substring(index-tag.length()-1,index).equalsIgnoreCase("/"+tag)&&begin!=0){
					end=index-tag.length()-2;
					flag=false;
				}
				// A '>' that is the last character of the content, reached before any closing tag,
				// yields "".
				if(this.content.length()==index+1){
					return "";
				}
				c =this.content.charAt(++index);
				break;
			default:
				c =this.content.charAt(++index);
				break;
			}
		}
		
		return this.content.substring(begin,end);
		
	}
	
	public String getNextTagContent(String mark){
		int index = getIndexOfTagContent(mark,0);
		if(index==-1)
			return null;

		// Accepts an opening tag made only of letters, whitespace, quotes, '/', '=' and '|' after
		// its first character, so a tag with digits in its attributes is skipped. The search
		// starts at the '>' just before the mark, and the tag name is the text up to the first
		// space.
		Pattern StartTagPattern = Pattern.compile("[<]{1}[^/]{1}[a-z|A-Z|\\s|\\\"|/|=]*[>]{1}");
		Matcher matcher = StartTagPattern.matcher(this.content);
		if(matcher.find(index)){
			int startIndexOfNextTag = matcher.start();
			int endIndexOfNextTag = matcher.end();

			String tag = this.content.substring(startIndexOfNextTag+1,endIndexOfNextTag-1).trim();
			if(tag.indexOf(" ")>-1){
				tag = tag.substring(0,tag.indexOf(" "));
			}
			return this.getTagContent(startIndexOfNextTag, tag);
			
		}
		return null;
			
	}
	
	/**
	 * Returns the full opening tag text, from "<tag" to its '>', that first follows the offset-th
	 * mark; unlike getTagIndexIgnoreCase this match is case-sensitive.
	 */
	public String getTagAfterMark(String mark,int offset,String tag){
		int index = this.getIndexOfMark(mark,offset);

		if(index==-1)
			return "";
		if(!tag.startsWith("<")){
			tag="<"+tag;
		}
		int tagStartIndex =  this.content.indexOf(tag,index);
		int tagEndIndex = this.content.indexOf(">",tagStartIndex);
		return this.content.substring(tagStartIndex,tagEndIndex+1);
		
	}
	
	/**
	 * Keeps only text outside angle brackets, maps "&nbsp;" to a space and trims.
	 */
	public static String deleteAllTags(String htmlContent){
		// level counts open '<' brackets, and text is kept only at level 0. A stray '>' makes the
		// level negative and drops what follows, so "a>b" gives "a". "<b>x</b>&nbsp;y" gives "x
		// y".
		StringBuffer result = new StringBuffer();
		char[] array = htmlContent.toCharArray();
		int level = 0;
		for(int i=0;i<array.length;i++){
			switch(array[i]){
			case '<':
				level++;
				break;
			case '>':
				level--;
				break;
			default:
				if(level==0)
					result.append(array[i]);
				break;
			}
		}
		return result.toString().replaceAll("&nbsp;",	" ").trim();
	}
	
	/**
	 * Removes at most one trailing enumeration marker (full-width (1)–(7), or 二、 三、 四、), then one
	 * trailing '?', then trims. Such markers are what remains at the end of a value when the next
	 * numbered section starts before the next label. Null is returned unchanged.
	 */
	public  static String deleteUselessChars(String html){
		if(html==null){
			return html;
		}
		if(html.endsWith("（1）")){
			html=html.substring(0, html.lastIndexOf("（1）"));
		}else if(html.endsWith("（2）")){
			html=html.substring(0, html.lastIndexOf("（2）"));
		}else if(html.endsWith("（3）")){
			html=html.substring(0, html.lastIndexOf("（3）"));
		}else if(html.endsWith("（4）")){
			html=html.substring(0, html.lastIndexOf("（4）"));
		}else if(html.endsWith("（5）")){
			html=html.substring(0, html.lastIndexOf("（5）"));
		}else if(html.endsWith("（6）")){
			html=html.substring(0, html.lastIndexOf("（6）"));
		}else if(html.endsWith("（7）")){
			html=html.substring(0, html.lastIndexOf("（7）"));
		}else if(html.endsWith("二、")){
			html=html.substring(0, html.lastIndexOf("二、"));
		}else if(html.endsWith("三、")){
			html=html.substring(0, html.lastIndexOf("三、"));
		}else if(html.endsWith("四、")){
			html=html.substring(0, html.lastIndexOf("四、"));
		}

		if(html.endsWith("?")){
			html=html.substring(0, html.length()-1).trim();
		}
		
		return html.trim();
	}
	
	public static String deleteStartEndTags(String html){
		//只去掉前后的标签,中间的不处理
		String htmlContent = html.trim();
		if(htmlContent==null||htmlContent.length()==0){
			return htmlContent;
		}
		
		char[] array = htmlContent.toCharArray();
		int length = htmlContent.length();
		// Each pass drops a leading tag up to the first '>' or a trailing tag from the last '<'
		// and then recurses, so "<p>abc</p>" becomes "abc</p>" and then "abc". Tags in the middle
		// stay.
		if(array[0]=='<'){
			return deleteStartEndTags(htmlContent.substring(htmlContent.indexOf(">")+1, length).trim());
		}else if(array[length-1]=='>'){
			return deleteStartEndTags(htmlContent.substring(0, htmlContent.lastIndexOf("<")).trim());
		}else{
			return htmlContent;
		}
	}

	private  String deleteSpecifiedTags(String htmlContent,String tagToRemove){
		// Removes each element with its contents by cutting from "<tag" to the end of "</tag>" and
		// recursing on the remainder: "a<script>x</script>b" gives "ab".
		int startIndex = htmlContent.indexOf("<"+tagToRemove);
		if(startIndex==-1){
			return htmlContent;
		}
		String endTag = "</"+tagToRemove+">";
		int endIndex = htmlContent.indexOf(endTag);
		int tagLength = endTag.length();
		return htmlContent.substring(0, startIndex)+deleteSpecifiedTags(htmlContent.substring(endIndex+tagLength,htmlContent.length()),tagToRemove);
	}
	
	private  String deleteComments(String htmlContent){
		// Cuts out each "<!--" … "-->" span and recurses on what follows: "a<!--x-->b" gives "ab".
		int commentStartIndex=htmlContent.indexOf("<!--");
		if(commentStartIndex>-1){
			int commentEndIndex = htmlContent.indexOf("-->",commentStartIndex);
			return htmlContent.substring(0, commentStartIndex)+deleteComments(htmlContent.substring(commentEndIndex+3));
		}else{
			return htmlContent;
		}
	}

	private int getTrunkedStringStartIndex(int ordinalNumber){
		int index = 0;
		for(int i=0;i<ordinalNumber;i++){
			// Each pass jumps just past the next startMark, and the last step subtracts its length
			// again. A missing mark gives -1+length-length = -1, which getTrunkedString treats as
			// not found.
			index = this.content.indexOf(this.startMark,index)+this.startMark.length();
		}
		return index-this.startMark.length();
	}
	

	/**
	 * Example: "<a href=\"x?a=1&amp;b=2\">" gives "x?a=1&b=2". The value ends at the first space
	 * or '>' after href, then the '=' and one pair of matching quotes are removed.
	 */
	public String getURLFromTagA(String tag) {
		if(tag==null||tag.trim().equals(""))
			return null;

		int begin=tag.indexOf("href");
		int end=tag.indexOf(" ",begin)==-1?tag.indexOf(">",begin):tag.indexOf(" ",begin);
		if(end==-1)
			end=tag.length();
		String comparativeURL = tag.substring(begin+4, end).trim();
		comparativeURL=comparativeURL.substring(comparativeURL.indexOf("=")+1);
		if((comparativeURL.startsWith("\"")&&comparativeURL.endsWith("\""))||
				(comparativeURL.startsWith("'")&&comparativeURL.endsWith("'")))
			comparativeURL=comparativeURL.substring(1,comparativeURL.length()-1);

		return comparativeURL.replaceAll("&amp;", "&");
	}
	
	private int getTrunkedStringEndIndex(){
		int index = 0;
		for(int i=0;i<this.offSet;i++){
			index = this.content.indexOf(this.endMark,index);
		}
		return index;
	}
	
	public static String removeAllWhiteSpace(String text){
		char[] result = new char[text.length()];
		int count = 0;
		
		for(int index=0;index<text.length();index++){
			char c = text.charAt(index);
			// Drops ASCII control characters and space (<=32), no-break space (160) and
			// ideographic space (12288), so labels and values stay contiguous whatever the page's
			// line breaks are.
			if(c<=32||c==160||c==12288)
				continue;
			else
				result[count++]=c;
		}
		return new String(result,0,count);
	}	
	
	public static String removeAllWhiteSpaceAndStopChar(String text){
		char[] result = new char[text.length()];
		int count = 0;
		
		for(int index=0;index<text.length();index++){
			char c = text.charAt(index);
			// Same set as removeAllWhiteSpace, plus '.', '。' and '，'.
			if(c<=32||c==160||c==12288||c=='.'||c=='。'||c=='，')
				continue;
			else
				result[count++]=c;
		}
		return new String(result,0,count);
	}	

	public static void main(String args[]){
		AuditVarietyParser parser = new AuditVarietyParser();
		
		// One argument means a directory of pages; anything else runs the single fixed-file test.
		if(args.length==1){
			parser.testParseFile(args);
		}else{
			parser.testParseHtml(args);
		}
	}

	private void testParseHtml(String[] args) {
		File file = new File("/Users/someuser/Desktop/projects/2021/z种子项目/ETL/qrcode.html");
		FileReader reader = null;
		StringWriter writer = new StringWriter();
		try {
			reader = new FileReader(file);
		} catch (FileNotFoundException e1) {
			throw new RuntimeException(e1);
		}
		char[] buffer = new char[1024];

		// Reads the whole file in 1024-char chunks; a read error is ignored and leaves whatever
		// text was read so far.
		try {
			int length = reader.read(buffer, 0, buffer.length);
			while (length != -1) {
				writer.write(buffer, 0, length);
				length = reader.read(buffer, 0, buffer.length);
			}
			reader.close();
		} catch (IOException e) {
		}
		String html = writer.toString();
		Variety v = parseHtml(html);
		
		System.out.println(v.toString());
	}

	private void testParseFile(String[] args) {
		
		//args传递过来的是源文件所在目录
		
		String sourceFilePath;
		if(args.length==1){
			sourceFilePath = args[0];
		}else{
			// main calls this only with one argument, so this fallback path is not reached from
			// main.
			sourceFilePath = "/abc";
		}
		
		System.out.println(sourceFilePath);

		File dir = new File(sourceFilePath);

		File[] files = dir.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				// Accepts any name that contains "html" anywhere, not only as an extension.
				if (name.indexOf("html") > -1) {
					return true;
				} else {
					return false;
				}
			}

		});
		
		for(int i=0;i<files.length;i++){
			File file = files[i];
			String destFileName;
			try {
				// Only the file's own name has "html" replaced, so the .txt stands beside the page.
				destFileName = file.getCanonicalFile().getParent()+File.separator+file.getName().replace("html", "txt");
			} catch (IOException e1) {
				throw new RuntimeException(e1);
			}
			File outputFile = new File(destFileName);

			// A failing page prints its stack trace, and the loop goes on to the next file.
			try {
				parseFile(file,outputFile);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	public void parseFile(File file,File outputFile) throws Exception{
		
		// FileReader decodes with the platform default charset, and getBytes below encodes with it
		// too.
		FileReader reader = new FileReader(file);
		StringWriter writer = new StringWriter();
		
		char[] buffer = new char[1024];
		
		try {
			int length = reader.read(buffer,0,buffer.length);
			while(length!=-1){
				writer.write(buffer, 0, length);
				length = reader.read(buffer, 0, buffer.length);
			}
		} catch (IOException e) {
		}
		reader.close();
		
		
		ArrayList<Object[]> result = new ArrayList<Object[]>();
		// content must hold the page before getTitle and trimBody run, because both read it
		// through getTrunkedString.
		content = writer.toString();
		
		String title = getTitle();
		
		
		String trimedBody = trimBody();
		String partedBody;
		// This marker is also categoryNamesForSearch[1], so after the cut at its first occurrence
		// only the first marker can still be found, and that block runs to the end of partedBody.
		if(trimedBody.indexOf("分享到")>-1){
			partedBody = trimedBody.substring(0,trimedBody.indexOf("分享到"));
		}else{
			partedBody = trimedBody;
		}
		categoryContent=new String[categoryNames.length];
		for(int i=0;i<categoryNamesForSearch.length;i++){
			String categoryName = categoryNamesForSearch[i];
			int startIndex = partedBody.indexOf(categoryName);
			if(startIndex>-1){
				//从startIndex开始到下一个,找到最近的那个,作为结束
				int endIndex = partedBody.length();
				// Other markers are compared by their first occurrence only; the nearest one after
				// startIndex ends the block.
				for(int j=0;j<categoryNamesForSearch.length;j++){
					int nextCategoryIndex = partedBody.indexOf(categoryNamesForSearch[j]);
					if(nextCategoryIndex>startIndex&&nextCategoryIndex<endIndex){
						endIndex=nextCategoryIndex;
					}
				}
				// Cleared for each file, so a slot whose marker is missing stays null.
				categoryContent[i] = partedBody.substring(startIndex,endIndex);
			}
		}
		
		// Only the block starting at the first search marker is parsed into a row; a page without
		// that marker gets no row, only the header.
		Object[] row1 = getVariety(categoryContent[0],"",title,file.getName());
		if(row1!=null){
			result.add(row1);
		}
		
		// FileOutputStream truncates an existing file, so each run replaces the previous output.
		if(!outputFile.exists()){
			outputFile.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(outputFile);
		
		// The header joins names with ';' while rows use "#*@"; both have 22 columns.
		fos.write(getFieldName().getBytes());
		fos.write("\n".getBytes());
		for(int i=0;i<result.size();i++){
			Object[] row = result.get(i);
			if(row!=null){
				for(int j=0;j<row.length;j++){
					if(row[j]!=null){
						// A null cell writes only the separator; every cell except the last is
						// followed by "#*@", and each cell is also echoed to stdout.
						if(j==row.length-1){
							System.out.print(row[j].toString());
							fos.write(row[j].toString().getBytes());
						}else{
							System.out.print(row[j].toString()+"#*@");
							fos.write((row[j].toString()+"#*@").getBytes());
						}
					}else{
						System.out.print("#*@");
						fos.write("#*@".getBytes());
					}
				}
				fos.write("\n".getBytes());
				System.out.println();
			}
		}
		
		fos.flush();
		fos.close();
		
		
	}

	private String trimBody(){

		// With nestedLevel 1 the body runs from "<body" to its closing tag. Only exact "<p>"
		// openings survive deleteAllTagsExcept, and they are stripped again later in getVariety.
		setNestedLevel(1);
		setStartMark("<body");
		setEndMark("</body>");
		String pageContent = getTrunkedString();
		if(pageContent==null)
			return "";

		String scriptDeletedContent = deleteSpecifiedTags(pageContent,"script");

		String commentDeletedContent = deleteComments(scriptDeletedContent);

		// Whitespace goes last so the labels sit directly against their values for the indexOf
		// lookups in getVariety.
		return removeAllWhiteSpace(deleteAllTagsExcept(commentDeletedContent,new String[]{"p"}));
	}

	private String getTitle(){
		// Returns null when the page has no "<title".
		setNestedLevel(1);
		setStartMark("<title");
		setEndMark("</title>");
		String titleContent = getTrunkedString();

		if(titleContent==null)
			return null;
		return deleteAllTags(titleContent);
	}

	/**
	 * 用来测试
	 */
	public Variety parseHtml(String html){
		// Unlike parseFile, the whole trimmed body is parsed without cutting at the markers, and
		// the file name cell is null. Columns 0, 5 and 6 are not copied into the Variety.
		content = html;

		String title = getTitle();

		String trimedBody = trimBody();
		Variety variety = new Variety();

		Object[] row = getVariety(trimedBody,"",title,null);
		variety.setAuditNo(row[1]==null?null:row[1].toString());
		variety.setVarieryName(row[2]==null?null:row[2].toString());
		variety.setApplicationPeople(row[3]==null?null:row[3].toString());
		variety.setCultivatePeople(row[4]==null?null:row[4].toString());
		variety.setVarietySource(row[7]==null?null:row[7].toString());
		variety.setCharactor(row[8]==null?null:row[8].toString());
		variety.setQuality(row[9]==null?null:row[9].toString());
		variety.setResistant(row[10]==null?null:row[10].toString());
		variety.setYeldPerform(row[11]==null?null:row[11].toString());
		variety.setCultivateMethod(row[12]==null?null:row[12].toString());
		variety.setAuditSuggest(row[13]==null?null:row[13].toString());
		variety.setTrialResult(row[14]==null?null:row[14].toString());
		variety.setNotice(row[15]==null?null:row[15].toString());
		variety.setSutiableArea(row[16]==null?null:row[16].toString());
		variety.setCultivatedTime(row[17]==null?null:row[17].toString());
		variety.setAuditTime(row[18]==null?null:row[18].toString());
		variety.setGM(row[19]==null?null:row[19].toString());
		variety.setCropName(row[20]==null?null:row[20].toString());

		return variety;
	}

	/**
	 * Builds "confirm_no;audit_no;…;file_name", with no ';' after the last name.
	 */
	private String getFieldName(){
		String result = "";
		for(int i=0;i<fieldsName.length;i++){
			if(i==fieldsName.length-1){
				result+=fieldsName[i];
			}else{
				result+=fieldsName[i]+";";
			}
		}
		return result;

	}

	/**
	 * Keeps an opening tag only when it is exactly "<name>" for a listed name. Its own '>' already
	 * ends the kept span, because the characters before it equal the name. Example:
	 * "<p>abc</p><b>x</b>" gives "<p>abcx", with the closing </p> removed like any other tag.
	 * "&nbsp;" becomes a space and the result is trimmed.
	 */
	public String deleteAllTagsExcept(String htmlContent,String[] excepts){
		StringBuffer result = new StringBuffer();
		char[] array = htmlContent.toCharArray();
		boolean inExcept=false;
		int level = 0;
		for(int i=0;i<array.length;i++){
			switch(array[i]){
				case '<':
					if(inExcept){
						result.append(array[i]);
						break;
					}else{
						if(inStartExcept(array,i,excepts)){
							result.append(array[i]);
							inExcept=true;
						}else{
							level++;
						}
						break;
					}
				case '>':
					if(inExcept){
						if(inEndExcept(array,i,excepts)){
							result.append(array[i]);
							inExcept=false;
							break;
						}else{
							result.append(array[i]);
							break;
						}
					}else{
						level--;
						break;
					}
				default:
					if(level==0||inExcept)
						result.append(array[i]);
					break;
			}
		}
		return result.toString().replaceAll("&nbsp;",	" ").trim();
	}



	private String[] checkItems(String[] preitems) {
		ArrayList<String> list = new ArrayList<String>();
		for(int i=0;i<preitems.length;i++){
			String item = preitems[i];
			if(item.indexOf("品种名称")!=item.lastIndexOf("品种名称")){
				list.add(item.substring(0, item.lastIndexOf("品种名称")));
				list.add(item.substring(item.lastIndexOf("品种名称"), item.length()));
			}else{
				list.add(item);
			}
		}
		return list.toArray(new String[]{});
	}

	/**
	 * True when the characters after this '<' are a listed name followed by '>', case-insensitive;
	 * attributes prevent a match.
	 */
	private boolean inStartExcept(char[] array,int index,String[] excepts){
		if(index>=array.length)
			return false;
		char c = array[index];
		if(c!='<')
			return false;
		for(int i=0;i<excepts.length;i++){
			String excep = excepts[i];
			if(array.length<(index+1+excep.length()))
				break;
			String s = new String(array,index+1,excep.length()+1);
			if(s.equalsIgnoreCase(excep+">")){
				return true;
			}
		}
		return false;
	}

	/**
	 * True when the characters just before this '>' equal a listed name, which holds for both
	 * "<p>" and "</p>".
	 */
	private boolean inEndExcept(char[] array,int index,String[] excepts){
		if(index>=array.length)
			return false;
		char c = array[index];
		if(c!='>')
			return false;
		for(int i=0;i<excepts.length;i++){
			String excep = excepts[i];
			if(index-excep.length()<0)
				break;
			String s = new String(array,index-excep.length(),excep.length());
			if(s.equalsIgnoreCase(excep)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Only ASCII '0'–'9' (48–57) count; full-width digits do not.
	 */
	public static boolean isDigital(char c){
		return c<=57&&c>=48;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	
	public boolean includeTag(String value){
		// Uses the same pattern as getNextTagContent: "<p>" and "<br/>" match, while "</p>" and
		// "<h1>" do not.
		Pattern StartTagPattern = Pattern.compile("[<]{1}[^/]{1}[a-z|A-Z|\\s|\\\"|/|=]*[>]{1}");
		Matcher matcher = StartTagPattern.matcher(value);
		if(matcher.find()){
			return true;
		}
		return false;
	}
}
