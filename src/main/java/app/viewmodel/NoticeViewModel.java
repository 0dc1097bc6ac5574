package app.viewmodel;

import androidx.lifecycle.h1_2;
import androidx.lifecycle.p0_2;

import app.data.DatabaseRepository;

public final class NoticeViewModel extends h1_2 {

    /**
     * Holds one notice value and a repository with selector 11.
     */
    public final p0_2 noticeState = new p0_2();
    public final DatabaseRepository repository = new DatabaseRepository(11);;
}
