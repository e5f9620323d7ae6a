package com.melratro.Bean;

/**
 * One member's registration form, as entered on AddMember, kept in SQLite and sent by the sync.
 */
public class MemberBean {

    private String unique_id;
    private String name;
    private String middle_name;
    private String last_name;
    private String gender;
    private String father_name;
    private String father_middle_name;
    private String father_last_name;
    private String qualification;
    private String occupation;
    private String house_address;
    private String house_number;
    private String street;
    private String town;
    private String post_office;
    private String police_station;
    private String district;
    private String sink_flag;
    private String registered_as_assembly;
    private String assembly_name;
    private String polling_station;
    private String dob_date;
    private String epic_number;
    private String mobile_number;
    private String landline_number;
    private String email_id;
    private String university_name;
    private String passing_year;
    private String applicant_photo;
    private String attach_document;
    private String attach_document_type1;
    private String attach_document_type2;
    private String city;
    private String degree_diploma;

    public String getUnique_id() { return unique_id; }
    public void setUnique_id(String unique_id) { this.unique_id = unique_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMiddle_name() { return middle_name; }
    public void setMiddle_name(String middle_name) { this.middle_name = middle_name; }
    public String getLast_name() { return last_name; }
    public void setLast_name(String last_name) { this.last_name = last_name; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getFather_name() { return father_name; }
    public void setFather_name(String father_name) { this.father_name = father_name; }
    public String getFather_middle_name() { return father_middle_name; }
    public void setFather_middle_name(String father_middle_name) { this.father_middle_name = father_middle_name; }
    public String getFather_last_name() { return father_last_name; }
    public void setFather_last_name(String father_last_name) { this.father_last_name = father_last_name; }
    public String getQualification() { return qualification; }
    public void setQualification(String qualification) { this.qualification = qualification; }
    public String getOccupation() { return occupation; }
    public void setOccupation(String occupation) { this.occupation = occupation; }
    public String getHouse_address() { return house_address; }
    public void setHouse_address(String house_address) { this.house_address = house_address; }
    public String getHouse_number() { return house_number; }
    public void setHouse_number(String house_number) { this.house_number = house_number; }
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getTown() { return town; }
    public void setTown(String town) { this.town = town; }
    public String getPost_office() { return post_office; }
    public void setPost_office(String post_office) { this.post_office = post_office; }
    public String getPolice_station() { return police_station; }
    public void setPolice_station(String police_station) { this.police_station = police_station; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getSink_flag() { return sink_flag; }
    public void setSink_flag(String sink_flag) { this.sink_flag = sink_flag; }
    public String getRegistered_as_assembly() { return registered_as_assembly; }
    public void setRegistered_as_assembly(String registered_as_assembly) { this.registered_as_assembly = registered_as_assembly; }
    public String getAssembly_name() { return assembly_name; }
    public void setAssembly_name(String assembly_name) { this.assembly_name = assembly_name; }
    public String getPolling_station() { return polling_station; }
    public void setPolling_station(String polling_station) { this.polling_station = polling_station; }
    public String getDob_date() { return dob_date; }
    public void setDob_date(String dob_date) { this.dob_date = dob_date; }
    public String getEpic_number() { return epic_number; }
    public void setEpic_number(String epic_number) { this.epic_number = epic_number; }
    public String getMobile_number() { return mobile_number; }
    public void setMobile_number(String mobile_number) { this.mobile_number = mobile_number; }
    public String getLandline_number() { return landline_number; }
    public void setLandline_number(String landline_number) { this.landline_number = landline_number; }
    public String getEmail_id() { return email_id; }
    public void setEmail_id(String email_id) { this.email_id = email_id; }
    public String getUniversity_name() { return university_name; }
    public void setUniversity_name(String university_name) { this.university_name = university_name; }
    public String getPassing_year() { return passing_year; }
    public void setPassing_year(String passing_year) { this.passing_year = passing_year; }
    public String getApplicant_photo() { return applicant_photo; }
    public void setApplicant_photo(String applicant_photo) { this.applicant_photo = applicant_photo; }
    public String getAttach_document() { return attach_document; }
    public void setAttach_document(String attach_document) { this.attach_document = attach_document; }
    public String getAttach_document_type1() { return attach_document_type1; }
    public void setAttach_document_type1(String attach_document_type1) { this.attach_document_type1 = attach_document_type1; }
    public String getAttach_document_type2() { return attach_document_type2; }
    public void setAttach_document_type2(String attach_document_type2) { this.attach_document_type2 = attach_document_type2; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDegree_diploma() { return degree_diploma; }
    public void setDegree_diploma(String degree_diploma) { this.degree_diploma = degree_diploma; }
}
