/*
 * Scans the layout directory for XML files whose names start with one of the SModel.SLayoutEnum
 * prefixes, and writes S.java, which holds one nested class per matching layout inside an
 * interface S. For each file, main calls readFile, which parses it with dom4j and passes the root
 * to iteratorElement. Both fill a shared map from id to element name, following include tags and a
 * titlebar theme attribute into other layout files. The map goes to an SModel, whose generated
 * text is placed between the interface header and its closing brace. writeFile then replaces any
 * earlier output file.
 */
package com.dravotra.sft.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SGenerate {
	
	/**
	 * Used both in the import lines of the generated source and, through writeFile, as the
	 * directory path of the output file.
	 */
	public static String PACKAGE_NAME = "com.dravotra.sft";
	/**
	 * Lowercase form used in layout file prefixes and in generated variable names; XML_PRIFIX_C is
	 * the capitalized form used for the generated titlebar class name.
	 */
	public static String XML_PRIFIX = "play";
	public static String XML_PRIFIX_C = "Play";

	private static final String FILE_S_NAME = "S.java";
	private static final String FILE_S_NAME_PREFIX = "S";
	/**
	 * Relative path, so java.io.File resolves it against the process working directory, both for
	 * the listing here and in readFile.
	 */
	private static final String rootPath ="res/layout/";

	public static void main(String[] args) {

		File mFile = new File(rootPath);
		String[] fileArray = mFile.list();
		StringBuffer mBuffer = new StringBuffer("");
		// block1 holds the header (a comment with the current date, the package, the imports and
		// the opening of interface S), block2 collects the per-layout classes, and block3 closes
		// the interface.
		StringBuffer block1 = new StringBuffer("/**\r\n * @author Kestrel\r\n * @date " + new Date() + "\r\n */\r\n" + "package " + PACKAGE_NAME + ";\r\n\r\n" + "import android.app.*;\r\n" + "import " + PACKAGE_NAME + ".R;\r\n" + "import android.os.*;\r\n" + "import " + PACKAGE_NAME + ".view.PlayFragmentActivity;\r\n" + "import " + PACKAGE_NAME + ".view.PlayActivity;\r\n" + "import android.view.*;\r\n" + "import android.widget.*;\r\n"
				+ "import android.webkit.*;\r\n" + "import android.support.v4.app.*;\r\n" + "import android.content.Context;\r\n" + "import android.widget.RelativeLayout.LayoutParams;\r\n" + "public interface S {\r\n");
		StringBuffer block2 = new StringBuffer("");
		StringBuffer block3 = new StringBuffer("}\r\n");
		// Only files matching a prefix are used and all others are skipped. For example
		// "play_item_row.xml" becomes ITEM. "play_activity_" cannot match "play_activityf_x"
		// because the next character is "f", not "_".
		for (String file : fileArray) {
			SModel sLayout = new SModel();
			// 选出 有用的layout;
			if (file.startsWith(SModel.SLayoutEnum.ACTIVITY.typeNative)) {
				sLayout.setLayoutType(SModel.SLayoutEnum.ACTIVITY);
			} else if (file.startsWith(SModel.SLayoutEnum.ACTIVITYF.typeNative)) {
				sLayout.setLayoutType(SModel.SLayoutEnum.ACTIVITYF);
			} else if (file.startsWith(SModel.SLayoutEnum.ACTIVITYS.typeNative)) {
				sLayout.setLayoutType(SModel.SLayoutEnum.ACTIVITYS);
			} else if (file.startsWith(SModel.SLayoutEnum.ITEM.typeNative)) {
				sLayout.setLayoutType(SModel.SLayoutEnum.ITEM);
			} else if (file.startsWith(SModel.SLayoutEnum.TITLEBAR.typeNative)) {
				sLayout.setLayoutType(SModel.SLayoutEnum.TITLEBAR);
			} else {
				continue;
			}
			System.out.println("=====================File:" + file + "==========================");
			// Strips ".xml", so "play_item_row.xml" becomes "play_item_row", which readFile
			// reopens and which the generated code uses as the R.layout name.
			String xmlName = fileterString(file);
			// A fresh map for each layout keeps fields from leaking between classes. Because ids
			// are the keys, a repeated id keeps the element name seen last.
			HashMap<String, String> map = new HashMap<String, String>();
			readFile(xmlName, map, sLayout);
			// Must come before setJavaFields, because setJavaFields renders the class text at
			// once, using the class name derived here and the layout type set above.
			sLayout.setXMLName(xmlName);
			sLayout.setJavaFields(map);
			block2.append(sLayout.getContentString());
		}
		mBuffer.append(block1);
		mBuffer.append(block2);
		mBuffer.append(block3);
		System.out.println(mBuffer);
		writeFile(mBuffer, PACKAGE_NAME, FILE_S_NAME);
	}

	/**
	 * Builds src/<package as path>/filename, creates the directories, removes any old file and
	 * writes the text using the platform default charset.
	 */
	private static void writeFile(StringBuffer stringBuffer, String packageName, String filename) {
		if (packageName == null) {
			System.err.println("packageName is Null");
			return;
		}

		StringBuffer filePathBuffer = new StringBuffer("");
		String packageDir = packageName.replace(".", "/");
		filePathBuffer.append("src/");
		filePathBuffer.append(packageDir);
		File mDir = new File(filePathBuffer.toString());
		// For "com.dravotra.sft" this creates src/com/dravotra/sft, and the file becomes
		// src/com/dravotra/sft/S.java.
		mDir.mkdirs();

		filePathBuffer.append("/" + filename);

		File mFile = new File(filePathBuffer.toString());
		if (mFile.exists()) {
			mFile.delete();
		}

		File file = null;
		try {
			file = new File(filePathBuffer.toString());
			if (!file.exists()) {
				file.createNewFile();
			}
			OutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
			stream.write(stringBuffer.toString().getBytes());
			stream.close();
			System.out.println("write files finished its ok");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/***
	 * xmlName : 需要检查的布局名称; sFields:当前Activity已有的的控件；
	 * currentModel：当前正在遍历的类；
	 */
	public static void readFile(String xmlName, HashMap<String, String> sFields, SModel currentModel) {
		// Opens rootPath + xmlName + ".xml". Any parse or I/O exception is printed, and that
		// layout then contributes no further fields, while main carries on.
		SAXReader sax = new SAXReader();
		try {

			Document dom = sax.read(new File(rootPath + xmlName + ".xml"));
			Element root = dom.getRootElement();
			String rootName = root.getName();
			// The root's own attributes are checked here because iteratorElement only visits
			// children, so an id on the root would otherwise be missed.
			List<Attribute> listAttributes = root.attributes();
			for (Attribute attribute : listAttributes) {
				String spacePrefix = attribute.getNamespacePrefix();
				String name = attribute.getName();
				String idOriginal = attribute.getValue();
				String idNew = fileterString(idOriginal);

				// Accepts only ids that are not "@id" references or framework "android:" ids. For
				// example android:id="@+id/s_title" on a TextView stores "s_title" -> "TextView".
				if ((spacePrefix + ":" + name).toLowerCase().equals("android:id") && !idOriginal.contains("@id") && !idOriginal.contains("android:")) {
					try {
						sFields.put(idNew, rootName);
					} catch (Exception e) {
						System.err.println("putError:id=" + idOriginal + ",className=" + rootName);
						e.printStackTrace();
					}
				}

				// Matches when "prefix:name=value" is a suffix of "stream:theme=titlebar", as
				// stream:theme="titlebar" is. The titlebar layout's ids are then merged into the
				// same map.
				if (("stream:theme=titlebar").endsWith(spacePrefix + ":" + name + "=" + idOriginal)) {
					currentModel.setThemeTitleBarUsed(true);
					// 追加titlebar视图
					readFile(XML_PRIFIX + "_titlebar", sFields, currentModel);
				}
			}
			iteratorElement(root, sFields, currentModel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depth-first walk. An include element first pulls in the ids of the referenced layout, then
	 * its own attributes are checked like any other element's, and every child is recursed into.
	 */
	public static void iteratorElement(Element root, HashMap<String, String> sFields, SModel currentModel) {
		Iterator<Element> elements = root.elementIterator();
		while (elements.hasNext()) {
			Element element = elements.next();
			String elementName = element.getName();

			if ("include".equals(elementName)) {
				// 获取Layout的控件；
				String layoutName = element.attribute("layout").getValue();
				layoutName = fileterString(layoutName);
				readFile(layoutName, sFields, currentModel);
			}

			List<Attribute> listAttributes = element.attributes();

			for (Attribute attribute : listAttributes) {
				String spacePrefix = attribute.getNamespacePrefix();
				String name = attribute.getName();
				String idOriginal = attribute.getValue();
				String idNew = fileterString(idOriginal);

				if ((spacePrefix + ":" + name).toLowerCase().equals("android:id") && !idOriginal.contains("@id") && !idOriginal.contains("android:")) {
					try {
						sFields.put(idNew, elementName);
					} catch (Exception e) {
						System.err.println("putError:id=" + idNew + ",className=" + elementName);
						System.err.println("putError:" + e);
					}
					// Only the first matching id attribute of an element is recorded.
					break;
				}
			}
			iteratorElement(element, sFields, currentModel);
		}
	}

	/**
	 * 去掉资源前缀和扩展名
	 */
	private static String fileterString(String string) {
		// Each filter is removed wherever it occurs, for example "@+id/s_name" becomes "s_name"
		// and "@layout/play_titlebar" becomes "play_titlebar".
		String[] filters ={"@+id/","@id/","@layout/","@+layout",".xml"};
		for(String filter : filters)
		{
			string = string.replace(filter, "");
		}
		return string;
	}

}
