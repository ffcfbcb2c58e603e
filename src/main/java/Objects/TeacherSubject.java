/*
 * Overrides Subjectbean's subject ID and name accessors to read and write this class's own private
 * fields, without calling the inherited versions. It also adds a ClassID getter and setter.
 */
package Objects;

import com.welderio.school.successhighschool.reports.Subjectbean;

public class TeacherSubject extends Subjectbean{
	private String SubjectID,SubjectName,ClassID;

	public String getClassID() {
		return ClassID;
	}

	public void setClassID(String classID) {
		ClassID = classID;
	}
	
	@Override
	public String getSubjectID() {
		return SubjectID;
	}

	@Override
	public void setSubjectID(String subjectID) {
		SubjectID = subjectID;
	}

	@Override
	public String getSubjectName() {
		return SubjectName;
	}

	@Override
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}
}
