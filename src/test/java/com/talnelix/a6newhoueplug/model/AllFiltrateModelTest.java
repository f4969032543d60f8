package com.talnelix.a6newhoueplug.model;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;

public class AllFiltrateModelTest {

    /** The new-house filters as the server gives them, property options included, go through serialization (as in a Bundle). */
    @Test
    public void serializesWithPropertyOptions() throws Exception {
        AllFiltrateModel model = new Gson().fromJson("{'buildProp':[{'propName':'热门','propType':'hot'}]}", AllFiltrateModel.class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(model);
        AllFiltrateModel back = (AllFiltrateModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("热门", back.getBuildProp().get(0).getPropName());
    }
}
