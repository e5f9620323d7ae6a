package com.melratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melratro.Bean.MemberBean;
import com.melratro.Helper.DbHelperAdapter;

import java.util.ArrayList;

import org.junit.Test;

public class DbHelperAdapterTest extends AppTestBase {

    static MemberBean member(String unique_id, String mobile) {
        MemberBean member = new MemberBean();
        member.setUnique_id(unique_id);
        member.setName("Kavita");
        member.setMiddle_name("Suresh");
        member.setLast_name("Pawar");
        member.setFather_middle_name("Dattatray");
        member.setFather_last_name("Pawar");
        member.setAttach_document_type1("/files/id1.jpeg");
        member.setAttach_document_type2("-");
        member.setMobile_number(mobile);
        member.setSink_flag("0");
        return member;
    }

    static String names(ArrayList<MemberBean> members) {
        StringBuilder names = new StringBuilder();
        for (MemberBean m : members) {
            names.append(m.getUnique_id()).append(' ').append(m.getName()).append(' ').append(m.getMiddle_name()).append(' ').append(m.getLast_name())
                    .append(' ').append(m.getFather_middle_name()).append(' ').append(m.getFather_last_name())
                    .append(' ').append(m.getAttach_document_type1()).append(' ').append(m.getAttach_document_type2()).append(';');
        }
        return names.toString();
    }

    @Test
    public void savesListsNewestFirstAndEveryCallGivesEachRowOnce() throws Exception {
        DbHelperAdapter db = new DbHelperAdapter(app());
        assertSame(db, db.open());
        assertTrue(db.SaveMember(member("1", "9000000001")) > 0);
        assertTrue(db.SaveMember(member("2", "9000000002")) > 0);
        String expected = "2 Kavita Suresh Pawar Dattatray Pawar /files/id1.jpeg -;1 Kavita Suresh Pawar Dattatray Pawar /files/id1.jpeg -;";
        for (int call = 0; call < 2; call++) {
            assertEquals(expected, names(db.GetMemberList()));
            assertEquals(expected, names(db.GetAllOfflineMemberList()));
        }
        assertEquals(1, db.SaveImage("a.jpeg", "b.jpeg"));
    }

    @Test
    public void sinkFlagAndDeleteFollowTheirKeys() {
        DbHelperAdapter db = new DbHelperAdapter(app());
        db.SaveMember(member("7", "9000000007"));
        db.SaveMember(member("8", "9000000007"));
        db.SaveMember(member("9", "9000000009"));
        assertEquals(1, db.UpdateMemberSinkFlag("8"));
        assertEquals(0, db.UpdateMemberSinkFlag("it's \"none\""));
        assertEquals("0 1 0", db.GetMemberList().get(2).getSink_flag() + " " + db.GetMemberList().get(1).getSink_flag() + " " + db.GetMemberList().get(0).getSink_flag());
        db.DeleteMember(null);
        assertEquals(3, db.GetMemberList().size());
        db.DeleteMember("9000000007");
        assertEquals("9", db.GetMemberList().get(0).getUnique_id());
        assertEquals(1, db.GetMemberList().size());
    }
}
