/*
 * Checks AuditVarietyParser from the outside: parseHtml turning one page into a Variety, parseFile
 * and main writing a text file with a semicolon header for each page, and the static text helpers.
 * The expected values show the rules the parser keeps. Labels in the body fill fields, and a value
 * ends at the next label or tag. Dates become yyyy-MM-dd. The page title, split at its underscore,
 * gives the crop name and a fallback variety name.
 */
package com.bratemex.seedparser;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class AuditVarietyParserTest {
	/**
	 * Every output file starts with this line, and a page that yields no row leaves it as the
	 * whole file, which several tests compare against.
	 */
	private static final String HEADER = "confirm_no;audit_no;variety_name;application_people;cultivator;introduce_no;introducer;"
			+ "variety_source;charactor;quality;resistant;yeld_perform;cultivate_method;audit_suggest;trial_result;notice;"
			+ "sutiable_area;cultivated_time;audit_time;gm;crop_name;file_name";

	/**
	 * Builds a minimal page whose title has the form name_crop, which the parser splits at the
	 * underscore.
	 */
	private static String page(String title, String body) {
		return "<html><head><title>" + title + "</title></head>\n<body>\n" + body + "\n</body></html>";
	}

	/**
	 * The leading and trailing div texts surround the labelled paragraphs; the second test's page
	 * lacks the leading one and gets no row.
	 */
	private static final String MARKED_PAGE = page("郑单958_普通玉米", "<div>品种大全</div><p>品种名称：郑单958</p>"
			+ "<p>审定编号：国审玉20000009</p><p>选育单位：河南省农科院</p><p>审定时间：2000年1月5日</p><div>分享到</div>");

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void folderRunWritesARowBesideEachPage(@TempDir Path tmp) throws Exception {
		File dir = tmp.resolve("html_pages").toFile();
		dir.mkdir();
		Files.write(new File(dir, "a.html").toPath(), MARKED_PAGE.getBytes(StandardCharsets.UTF_8));
		// main takes a folder and writes a.txt beside a.html.
		AuditVarietyParser.main(new String[] { dir.getPath() });
		// The row has 22 fields joined by #*@, one per header name. Fields 2, 3 and 5 come from
		// the page and fields 1 and 4 stay empty. Thirteen empty fields run from introduce_no
		// through cultivated_time, followed by the ISO audit date, an empty gm, the crop name from
		// the title and the page's file name.
		String row = "#*@国审玉20000009#*@郑单958#*@#*@河南省农科院#*@" + "#*@".repeat(13)
				+ "2000-01-05#*@#*@普通玉米#*@a.html";
		assertEquals(HEADER + "\n" + row + "\n", read(new File(dir, "a.txt")));
	}

	@Test
	public void pageWithoutMarkerGetsNoFieldsOfThePageBefore(@TempDir Path tmp) throws Exception {
		File a = tmp.resolve("a.html").toFile();
		File c = tmp.resolve("c.html").toFile();
		Files.write(a.toPath(), MARKED_PAGE.getBytes(StandardCharsets.UTF_8));
		Files.write(c.toPath(), page("其他_水稻", "<p>品种名称：其他</p>").getBytes(StandardCharsets.UTF_8));
		// One parser handles both files in turn, so any field kept over from a.html would show up
		// as a row in c.txt.
		AuditVarietyParser parser = new AuditVarietyParser();
		parser.parseFile(a, tmp.resolve("a.txt").toFile());
		parser.parseFile(c, tmp.resolve("c.txt").toFile());
		assertEquals(HEADER + "\n", read(tmp.resolve("c.txt").toFile()));
	}

	@Test
	public void pageWithoutBodyGetsNoRow(@TempDir Path tmp) throws Exception {
		// This page has no body tag, so parseFile writes only the header, while parseHtml on the
		// same text still takes the name before the underscore in the title.
		String html = "<html><head><title>甲_水稻</title></head><p>品种大全品种名称：乙</p></html>";
		File b = tmp.resolve("b.html").toFile();
		Files.write(b.toPath(), html.getBytes(StandardCharsets.UTF_8));
		new AuditVarietyParser().parseFile(b, tmp.resolve("b.txt").toFile());
		assertEquals(HEADER + "\n", read(tmp.resolve("b.txt").toFile()));
		assertEquals("甲", new AuditVarietyParser().parseHtml(html).getVarieryName());
	}

	@Test
	public void parseHtmlFillsAVariety() {
		Variety v = new AuditVarietyParser().parseHtml(page("郑单958_普通玉米",
				"<p>品种名称：郑单958</p><p>审定编号：国审玉20000009</p><p>审定时间：2000年1月5日</p>"));
		assertEquals("郑单958", v.getVarieryName());
		assertEquals("国审玉20000009", v.getAuditNo());
		assertEquals("2000-01-05", v.getAuditTime());
		assertEquals("普通玉米", v.getCropName());
	}

	@Test
	public void htmlHelpers() {
		AuditVarietyParser parser = new AuditVarietyParser("<div>x<b>in</b>y</div>");
		parser.setStartMark("<b>");
		parser.setEndMark("</b>");
		// The cut runs from the start of the start mark to the end of the end mark, with both
		// marks included.
		assertEquals("<b>in</b>", parser.getTrunkedString());

		parser.setContent("<tr><th>品种名称</th><td class=\"v\">A</td></tr>");
		// Attributes on the following td don't matter; only its text comes back.
		assertEquals("A", parser.getNextTagContent("品种名称"));

		parser.setContent("<tr><th>品种名称</th><td>A</td><td>B</td><td>C</td></tr>");
		// The number counts td tags after the label, starting at 1, and a label not on the page
		// gives an empty string.
		assertEquals("A", parser.getTagContentAfterMark("品种名称", 1, "td"));
		assertEquals("B", parser.getTagContentAfterMark("品种名称", 2, "td"));
		assertEquals("C", parser.getTagContentAfterMark("品种名称", 3, "td"));
		assertEquals("", parser.getTagContentAfterMark("审定编号", 1, "td"));

		// The href value comes back with &amp; turned into &, and the unquoted attribute after it
		// is left out; input without href gives null.
		assertEquals("x?a=1&b=2", parser.getURLFromTagA("<a href=\"x?a=1&amp;b=2\" target=_blank>"));
		assertNull(parser.getURLFromTagA(" "));
	}

	@Test
	public void textHelpers() {
		// Tags are dropped and &nbsp; becomes a space.
		assertEquals("a b", AuditVarietyParser.deleteAllTags("<p>a&nbsp;<b>b</b></p>"));
		// Trailing numbering is cut from a heading, whether it sits in full-width parentheses or
		// is a numeral followed by an enumeration comma.
		assertEquals("特征", AuditVarietyParser.deleteUselessChars("特征（3）"));
		assertEquals("特征", AuditVarietyParser.deleteUselessChars("特征三、"));
		// Removes ASCII and ideographic whitespace along with full-width and ASCII stops and
		// commas.
		assertEquals("abcd", AuditVarietyParser.removeAllWhiteSpaceAndStopChar(" a\tb。c，d.\u3000"));
	}

	@Test
	public void aliasesAndValueEndingAtTheNextLabel() {
		// The first two values sit in plain text with no tag between them, so each one ends where
		// the next label starts.
		Variety v = new AuditVarietyParser().parseHtml(page("x_水稻",
				"品种名称：甲审定编号：乙<p>育种单位：丙</p><p>申报单位：丁</p>"));
		assertEquals("甲", v.getVarieryName());
		assertEquals("乙", v.getAuditNo());
		assertEquals("丙", v.getCultivatePeople());
		assertEquals("丁", v.getApplicationPeople());
		assertEquals("水稻", v.getCropName());
	}

	@Test
	public void overLongAuditNumberIsCutAtItsPunctuation() {
		String rest = "该品种属中熟品种，株高一米左右，穗长二十厘米，".repeat(3);
		// The audit number stops at the first full stop, and the text after it lands unchanged in
		// getCharactor.
		Variety v = new AuditVarietyParser().parseHtml(page("甲_普通玉米", "<p>审定编号：国审玉2000009。" + rest + "</p>"));
		assertEquals("国审玉2000009", v.getAuditNo());
		assertEquals(rest, v.getCharactor());
	}

	@Test
	public void varietyNameFromTitleWhenThePageHasNone() {
		Variety v = new AuditVarietyParser().parseHtml(page("先玉335_普通玉米", "<p>审定编号：国审玉1</p>"));
		assertEquals("先玉335", v.getVarieryName());
	}

	@Test
	public void datesWithAndWithoutDay() {
		// The second date has no day suffix, yet month and day are still zero-padded to two
		// digits.
		Variety v = new AuditVarietyParser().parseHtml(page("甲_大豆",
				"<p>审定时间：2005年3月12日</p><p>育成时间：2004年11月3</p>"));
		assertEquals("2005-03-12", v.getAuditTime());
		assertEquals("2004-11-03", v.getCultivatedTime());
	}
}
