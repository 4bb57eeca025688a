/*
 * Parses a question-bank XML stream with SAX into QuestionBean and AnswerBean objects and stores
 * them through LitePal. startElement records the current tag, clears the text buffer and creates a
 * new bean for each question or answer element. characters writes the tag's text into the matching
 * field, and endElement saves each answer at once and adds each question to the list. When a
 * questions element closes, the whole list is saved in bulk. A static counter shared by all
 * handlers then decides whether to post the download-success event on RxBus.
 */
package com.alrilor.mh.db;

import com.alrilor.mh.app.bean.BusEvent;
import com.alrilor.mh.db.model.AnswerBean;
import com.alrilor.mh.db.model.QuestionBean;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.base.MyConstant;
import mh.alrilor.com.utils.MyLog;

import org.litepal.crud.DataSupport;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParseQuestionHandler extends DefaultHandler {

	
	// 解析出的题目集合
	private List<QuestionBean> questionList = new ArrayList<>();
	// 当前解析的题目
	private QuestionBean bean;
	/**
	 * A new answer is created at each answer start tag and saved at its end tag.
	 */
	private AnswerBean answerBean;
	/**
	 * The name of the latest start tag. characters uses it to pick a field, and endElement sets it
	 * back to "".
	 */
	private String currentName;
	/**
	 * Reset at every start tag, so text from one element never carries into the next multi-chunk
	 * field.
	 */
	private StringBuilder textBuffer = new StringBuilder();
	/**
	 * Static, so the count of questions elements is shared by every handler in the process.
	 * Example: with DOWN_FILE_SIZE 3 and one handler per downloaded file, the success event fires
	 * once, when the third file's questions element closes.
	 */
	private static int currintSize = 0;
	// 题库版本
	private String version;
	private String type;
	
	/**
	 * version is written into each question that has a version element; type is only stored.
	 */
	public XmlParseQuestionHandler(String version,String type) {
		this.version = version;
		this.type = type;
	}
	public List<QuestionBean> getQuestionList() {
		return questionList;
	}
	
	public void setQuestionList(List<QuestionBean> questionList) {
		this.questionList = questionList;
	}
	public void startDocument() throws SAXException {
	};

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentName = qName;
		textBuffer.setLength(0);
		if ("questions".equals(qName)) {
			currintSize++;
		}else if ("question".equals(qName)) {
			// Fields of a question must sit inside a question element, because bean is null
			// between questions.
			bean = new QuestionBean();
		}else if ("answer".equals(qName)) {
			answerBean = new AnswerBean();
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String data = new String(ch, start, length);
		// Most branches clear currentName, so a field keeps only the first characters() chunk after
		// its start tag; topicContent, explain, picture and answerOption collect every chunk until
		// their end tag. Whitespace after the end tag cannot overwrite it.
		if ("innerid".equals(currentName)) {
			bean.setQuestionId(data);
			currentName = "";
		}else if ("questionId".equals(currentName)) {
			MyLog.gj("questionidididiididididid"+currentName);
			answerBean.setQuestionId(data);
			currentName = "";
		}else if ("addTime".equals(currentName)) {
			bean.setAddTime(data);
			currentName = "";
		}else if ("topicContent".equals(currentName)) {
			textBuffer.append(data);
			bean.setName(textBuffer.toString());
		}else if ("questionTypeCode".equals(currentName)) {
			bean.setQuestionTypeCode(data);
			currentName = "";
		}else if ("questionTypeName".equals(currentName)) {
			bean.setQuestionTypeName(data);
			currentName = "";
		}
		else if ("explain".equals(currentName)) {
			textBuffer.append(data);
			bean.setExplain(textBuffer.toString());
		}
		else if ("version".equals(currentName)) {
			// The element's own text is ignored; the version given to the constructor is stored
			// instead.
			bean.setVersion(version);
			currentName = "";
		}
		else if ("purposeCode".equals(currentName)) {
			bean.setPurposeCode(data);
			currentName = "";
		}else if ("purposeName".equals(currentName)) {
			bean.setPurposeName(data);
			currentName = "";
		}else if ("picture".equals(currentName)) {
			textBuffer.append(data);
			bean.setImgUrl(textBuffer.toString());
		}
		else if ("classificationCode".equals(currentName)) {
			bean.setClassificationCode(data);
			currentName = "";
		}else if ("classificationName".equals(currentName)) {
			bean.setClassificationName(data);
			currentName = "";
		}
		
		else if ("answerId".equals(currentName)) {
			answerBean.setAnswerId(data);
			currentName = "";
		}else if ("answerNum".equals(currentName)) {
			answerBean.setAnswerNum(data);
			currentName = "";
		}else if ("answerOption".equals(currentName)) {
			textBuffer.append(data);
			answerBean.setAnswerOptions(textBuffer.toString());
		}else if ("isCorrect".equals(currentName)) {
			answerBean.setCorrect(data);
			currentName = "";
		}
		
	}
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentName = "";
		// Answers go to the database one by one, separately from their questions; the questionId
		// text links them.
		if ("answer".equals(qName)) {
			//存入数据库
			answerBean.save();
		}else if ("question".equals(qName)) {
			//存入list集合
			questionList.add(bean);
			// Cleared so text arriving after this end tag cannot change a question that is already
			// in the list.
			bean = null;
		}else if ("questions".endsWith(qName)) {
			//批量存入
			DataSupport.saveAll(questionList);
			// After the bulk save, the event fires only when the shared count equals the expected
			// file count. Both values are then set to 0, so the next download starts counting
			// again.
			if (currintSize == MyConstant.DOWN_FILE_SIZE) {
				BusEvent busEvent = new BusEvent();
				busEvent.setType(MyConstant.DOWN_QUESTION_SUCCESS);
				RxBus.getInstance().post(busEvent);
				MyConstant.DOWN_FILE_SIZE = 0;
				currintSize = 0;
			}
		}
	}
	
	
}
