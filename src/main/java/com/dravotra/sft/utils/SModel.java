/*
 * Holds one layout's data and renders it as Java source for a nested class of the generated S
 * interface. SGenerate sets the layout type, then the XML name (which derives the class name),
 * then the id map. setJavaFields renders contentString immediately, so changing the name or type
 * afterwards has no effect until setJavaFields runs again. getJavaFields turns the map into
 * StreamField entries. setContentString then picks the class header, the constructor or onCreate,
 * and the findViewById lines according to the layout type.
 */
package com.dravotra.sft.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SModel {
	private String xmlName = "";
	/**
	 * CamelCase form of xmlName, for example "play_item_row" becomes "PlayItemRow".
	 */
	private String generatedName = "";
	private HashMap<String, String> javaFields = new HashMap<String, String>();
	private String contentString = "";// 需要追加的字符串， 即generatedName类的主体部分
	private SLayoutEnum layoutType;
	/**
	 * Set by SGenerate.readFile when a layout root carries the titlebar theme attribute.
	 */
	private boolean themeTitleBarUsed;

	/**
	 * 得到生成的类名;
	 */
	public String getGeneratedClassName() {
		return generatedName;
	}

	public String getXMLName() {
		return xmlName;
	}

	public void setXMLName(String xmlName) {
		this.xmlName = xmlName;
		String newName = relpace_ToUperChar(xmlName);
		this.generatedName = newName;
	}

	/**
	 * Builds one StreamField per map entry in HashMap key order, so the order of generated fields
	 * does not follow the XML. For example "s_title" gives name "mSTitle" and id "R.id.s_title".
	 */
	private List<StreamField> getJavaFields() {
		List<StreamField> list = null;
		if (javaFields != null) {
			list = new ArrayList<StreamField>();
			Set<String> sets = javaFields.keySet();
			for (String id : sets) {
				String className = javaFields.get(id);
				StreamField field = new StreamField();
				field.id += id;
				field.className = className;
				field.name += relpace_ToUperChar(id);
				list.add(field);
			}
		}
		return list;
	}

	/**
	 * Triggers rendering, so the layout type and XML name must already be set.
	 */
	public void setJavaFields(HashMap<String, String> javaFields) {
		this.javaFields = javaFields;
		setContentString();
	}

	/**
	 * 返回需要追加的字符串;
	 */
	public StringBuffer getContentString() {
		// Returns a new buffer on each call, so callers cannot alter contentString.
		return new StringBuffer(contentString);
	}

	/***
	 * 生成该布局对应的类代码;
	 */
	private void setContentString() {
		// The list is null only when javaFields is null; contentString then keeps its earlier
		// value, which is "" at first.
		List<StreamField> sLayouts = getJavaFields();
		if (sLayouts != null) {
			StringBuffer block = new StringBuffer("");
			// Activity types get an abstract class, while ITEM and TITLEBAR get a public one;
			// ITEM, for example, yields "PlayItemRow extends Object".
			String block1 = " \tabstract  class ";
			if (getLayoutType() == SLayoutEnum.ITEM) {
				block1 = "" + "\tpublic class ";
			}else if(getLayoutType() == SLayoutEnum.TITLEBAR){
				block1 = "" + "\tpublic class ";
			}
			block1 += getGeneratedClassName() + " extends " + layoutType.typeName
					+ " {\r\n";
			// TITLEBAR has an empty typeName, so its header is rebuilt without an extends clause.
			if (getLayoutType() == SLayoutEnum.TITLEBAR) {
				block1 =  "\tpublic class " + getGeneratedClassName() + " {\r\n";
			}
			// The two container views are declared only for activity types; for ITEM and TITLEBAR
			// this block is cleared below.
			String block2 = "\t\tView sTitleBarView;\r\n" + "\t\tView sContentView;\r\n";

			String block3 = "";
			if (getLayoutType() == SLayoutEnum.ACTIVITY
					|| getLayoutType() == SLayoutEnum.ACTIVITYS
					|| getLayoutType() == SLayoutEnum.ACTIVITYF) {
				block3 = "\r\n"
						+ "\t\t@Override\r\n"
						+ "\t\tprotected void onCreate(Bundle savedInstanceState) {\r\n"
						+ "          setTheme(android.R.style.Theme_Translucent_NoTitleBar);\r\n"
						+ "         getWindow().setWindowAnimations(android.R.style.Animation_Activity);\r\n"
						+ "\t\t\tsuper.onCreate(savedInstanceState);\r\n"
						+ "\t\t\tsetContentView(R.layout." + getXMLName() + ");\r\n"
						+ "          getWindow().setBackgroundDrawableResource(R.drawable.bg);\r\n\r\n";
			} else if (getLayoutType() == SLayoutEnum.ITEM
					|| getLayoutType() == SLayoutEnum.TITLEBAR) {
				// ITEM and TITLEBAR classes get a constructor that takes the already inflated view
				// and looks up their fields in it.
				block3 = "\r\n" + "\t\tpublic " + getGeneratedClassName()
						+ "(View convertView) {\r\n";
			}
			String block4 = "";
			if (getLayoutType() == SLayoutEnum.ACTIVITY
					|| getLayoutType() == SLayoutEnum.ACTIVITYS
					|| getLayoutType() == SLayoutEnum.ACTIVITYF) {
				// Activity bodies inflate the titlebar layout and the content layout separately,
				// stack them in a vertical LinearLayout, and wrap the titlebar view in the
				// generated titlebar class.
				block4 = "\t\t\t// //Step1.new a new layout :\r\n"
						+ "\t\t\tLinearLayout sLinearLayout = new LinearLayout(this);\r\n"
						+ "\t\t\tsLinearLayout.setOrientation(LinearLayout.VERTICAL);\r\n"
						+ "\t\t\tsLinearLayout.setLayoutParams(new LayoutParams(\r\n"
						+ "\t\t\t\t\tLayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));\r\n"
						+ "\r\n"
						+ "\t\t\t// Step2.read 'TitleBar' and 'contentView' from XML file\r\n"
						+ "\t\t\tLayoutInflater sInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);\r\n"
						+ "\t\t\tsTitleBarView = sInflater.inflate(R.layout."
						+ SGenerate.XML_PRIFIX + "_titlebar, null);\r\n"
						+ "\t\t\tsContentView = sInflater.inflate(R.layout." + getXMLName()
						+ ", null);\r\n"
						+ "\t\t\tfinal "+SGenerate.XML_PRIFIX_C + "Titlebar "+  SGenerate.XML_PRIFIX + "Titlebar = new "+SGenerate.XML_PRIFIX_C+"Titlebar(sTitleBarView);\r\n"
						+ "\r\n"
						+ "\t\t\t// Step3.put the two view into a 'layout'\r\n"
						+ "\t\t\tsLinearLayout.addView(sTitleBarView, new LayoutParams(\r\n"
						+ "\t\t\t\t\tLayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));\r\n"
						+ "\t\t\tsLinearLayout.addView(sContentView, new LayoutParams(\r\n"
						+ "\t\t\t\t\tLayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));\r\n"
						+ "\r\n"
						+ "\t\t\t// Step4.setContentView:\r\n"
						+ "\t\t\tsetContentView(sLinearLayout);\r\n"
						+ "\r\n"
						+ "\t\t\t//  Step5.initlize the property views;\r\n";
			}

			String block5 = "\t\t}\r\n" + "\t}\r\n";
			if (getLayoutType() == SLayoutEnum.ITEM
					|| getLayoutType() == SLayoutEnum.TITLEBAR) {
				block2 = "";
			}
			for (StreamField field : sLayouts) {
				if (getLayoutType() == SLayoutEnum.ITEM) {
					// ITEM fields are made public so that code holding the item object can reach
					// them.
					block2 += "     public";
				}
				block2 += "\t\t" + field.className + " " + field.name + ";\r\n";
				String find = "sContentView" ;
				// Ids starting with "s_titlebar_" live in the separately inflated titlebar view,
				// so "R.id.s_titlebar_title" is looked up in sTitleBarView and all other ids in
				// sContentView.
				if(field.id.startsWith("R.id.s_titlebar_")){
					find = "sTitleBarView"  ;
				}
				if (getLayoutType() == SLayoutEnum.ACTIVITY
						|| getLayoutType() == SLayoutEnum.ACTIVITYS
						|| getLayoutType() == SLayoutEnum.ACTIVITYF) {
					block4 += "\t\t\t" + field.name + "=(" + field.className
							+ ")"+find+".findViewById(" + field.id + ");\r\n";
				} else if (getLayoutType() == SLayoutEnum.ITEM
						|| getLayoutType() == SLayoutEnum.TITLEBAR) {
					block4 += "\t\t\t" + field.name + "=(" + field.className
							+ ")convertView.findViewById(" + field.id + ");\r\n";
				}

			}
			if (getLayoutType() == SLayoutEnum.ACTIVITY
					|| getLayoutType() == SLayoutEnum.ACTIVITYS
					|| getLayoutType() == SLayoutEnum.ACTIVITYF) {
				// The generated code references mSTitlebarTitle and mSTitlebarLeftbutton, so the
				// titlebar layout needs the ids s_titlebar_title and s_titlebar_leftbutton for
				// that code to compile.
				block4 += "\t\t\t\t\t// Step6.initlize the TitleBar\r\n"
						+ "\t\t\t\t\t"+ SGenerate.XML_PRIFIX + "Titlebar.mSTitlebarTitle.setText(getTitle());\r\n"
						+ "\r\n"
						+ "\t\t\t\t\t"+ SGenerate.XML_PRIFIX + "Titlebar.mSTitlebarLeftbutton.setVisibility(View.INVISIBLE);\r\n"
						+ "\r\n"
						+ "\t\t\t\t\t"+ SGenerate.XML_PRIFIX + "Titlebar.mSTitlebarLeftbutton\r\n"
						+ "\t\t\t\t\t\t\t.setOnClickListener(new View.OnClickListener() {\r\n"
						+ "\r\n"
						+ "\t\t\t\t\t\t\t\tpublic void onClick(View v) {\r\n"
						+ "\t\t\t\t\t\t\t\t\tonBackPressed();\r\n"
						+ "\t\t\t\t\t\t\t\t}\r\n" + "\t\t\t\t\t\t\t});\r\n";
			}
			// Order is header, field declarations, start of onCreate or the constructor, body,
			// then the closing braces.
			block.append(block1);
			block.append(block2);
			block.append(block3);
			block.append(block4);
			block.append(block5);
			contentString = block.toString();
		}
	}

	public SLayoutEnum getLayoutType() {
		return layoutType;
	}



	public boolean isThemeTitleBarUsed() {
		return themeTitleBarUsed;
	}

	public void setThemeTitleBarUsed(boolean themeTitleBarUsed) {
		this.themeTitleBarUsed = themeTitleBarUsed;
	}

	public void setLayoutType(SLayoutEnum layoutType) {
		this.layoutType = layoutType;
	}

	/**
	 * 使用"_"隔开的 首字母大写
	 */
	private String relpace_ToUperChar(String generatedName) {
		// Splits on "_" and upper-cases the first character of each part, joining the parts
		// without a separator.
		String[] XMLNAMEARRAY = generatedName.split("_");
		String newName = "";
		for (String string : XMLNAMEARRAY) {
			newName = newName + string.replaceFirst("" + string.charAt(0), ("" + string.charAt(0)).toUpperCase());
		}
		return newName;
	}

	public enum SLayoutEnum {
		/**
		 * typeNative is the file-name prefix and typeName the superclass. The values are computed
		 * from XML_PRIFIX when the enum initializes, so later changes to XML_PRIFIX are not seen.
		 * The TITLEBAR prefix has no trailing "_", so it matches "play_titlebar.xml".
		 */
		ACTIVITY((SGenerate.XML_PRIFIX + "_activity_"), "PlayActivity"), ACTIVITYF((SGenerate.XML_PRIFIX + "_activityf_"), "PlayFragmentActivity"), ACTIVITYS((SGenerate.XML_PRIFIX + "_activitys_"), "ActivityGroup"), ITEM((SGenerate.XML_PRIFIX + "_item_"), "Object"), TITLEBAR((SGenerate.XML_PRIFIX + "_titlebar"), "");
		public final String typeNative;
		public final String typeName;

		private SLayoutEnum(String typeNative, String typeName) {
			this.typeNative = typeNative;
			this.typeName = typeName;
		}
	}

	/**
	 * Non-static inner class, so instances need an SModel. The defaults "m" and "R.id." are the
	 * prefixes that getJavaFields appends to.
	 */
	public class StreamField {
		String name = "m";
		String className = "";
		String id = "R.id.";
	}

}
