/*
 * Holds a flat record of fifteen private Strings: name parts, codes, school, state, city, phone,
 * subjects, email and dates. Each is reached through a getter and setter pair that keeps the value
 * exactly as passed, null included. Nothing is parsed or cross-checked between fields.
 */
package Objects;

public class TeacherProjectObject {
private String Countrycode,Name,EmpCode,SchoolName,State,City,PhoneNumber,emppsw,LastName,FirstSubject,SecondSubject,DateofJoining,Email,EmpId,Dob;

public String getState() {
	return State;
}

public void setState(String state) {
	State = state;
}

public String getCity() {
	return City;
}

public void setCity(String city) {
	City = city;
}

public String getSchoolName() {
	return SchoolName;
}

public void setSchoolName(String schoolName) {
	SchoolName = schoolName;
}

public String getName() {
	return Name;
}

public void setName(String name) {
	Name = name;
}

public String getPhoneNumber() {
	return PhoneNumber;
}

public void setPhoneNumber(String phoneNumber) {
	PhoneNumber = phoneNumber;
}

public String getemppsw() {
	return emppsw;
}

/**
 * The parameter has the same name as the field, so "this." is required, or the field would never
 * change.
 */
public void setemppsw(String emppsw) {
	this.emppsw = emppsw;
}

public String getDob() {
	return Dob;
}

/**
 * Dob and DateofJoining are plain text with no enforced format, so every caller must agree on one
 * format.
 */
public void setDob(String dob) {
	Dob = dob;
}

public String getEmail() {
	return Email;
}

public void setEmail(String email) {
	Email = email;
}

public String getDateofJoining() {
	return DateofJoining;
}

public void setDateofJoining(String dateofJoining) {
	DateofJoining = dateofJoining;
}

public String getEmpId() {
	return EmpId;
}

public void setEmpId(String empId) {
	EmpId = empId;
}

public String getEmpCode() {
	return EmpCode;
}

public void setEmpCode(String empCode) {
	EmpCode = empCode;
}

public String getFirstSubject() {
	return FirstSubject;
}

public void setFirstSubject(String firstSubject) {
	FirstSubject = firstSubject;
}

public String getSecondSubject() {
	return SecondSubject;
}

public void setSecondSubject(String secondSubject) {
	SecondSubject = secondSubject;
}

public String getLastName() {
	return LastName;
}

public void setLastName(String lastName) {
	LastName = lastName;
}

public String getCountrycode() {
	return Countrycode;
}

/**
 * Countrycode is kept apart from PhoneNumber, and no setter combines the two.
 */
public void setCountrycode(String countrycode) {
	Countrycode = countrycode;
}

}
