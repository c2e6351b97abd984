-- The web shop's tables on PostgreSQL. dbo holds the procedures the code calls as {call dbo.x()}.
drop schema if exists dbo cascade;
drop view if exists bill_info;
drop table if exists picture, bill, price, size_product, stytle_product, size, stytle, product, uploaded_file, customer, shop, app_function, app_property;

create table customer (id bigserial primary key, name varchar(100), cellphone varchar(30), email varchar(100), address varchar(255), createdDate timestamp, lastModifiedDate timestamp);
create table uploaded_file (id bigserial primary key, fileName varchar(255));
create table product (id bigserial primary key, name varchar(100), seqNo int, status boolean, attachment_id bigint references uploaded_file);
create table size (id bigserial primary key, width int not null, height int not null);
create table stytle (id bigserial primary key, name varchar(100));
create table size_product (size_id bigint not null references size on delete cascade, product_id bigint not null references product on delete cascade);
create table stytle_product (stytle_id bigint not null references stytle on delete cascade, product_id bigint not null references product on delete cascade);
create table price (id bigserial primary key, product_id bigint not null references product on delete cascade, size_id bigint not null references size on delete cascade, price int not null default 0);
create table shop (id bigserial primary key, name varchar(100), beginDate timestamp, endDate timestamp, createdDate timestamp, lastModifiedDate timestamp);
create table bill (id bigserial primary key, no varchar(20), customer_id bigint references customer, product_id bigint references product, createdDate timestamp, lastModifiedDate timestamp,
  thumbnail varchar(64), totalPrice int, check1 boolean, sfee int, complete boolean, note boolean, noteTime timestamp, pickup varchar(100));
create table picture (id bigserial primary key, bill_id bigint not null references bill on delete cascade, sn int not null, copies int not null, size_id bigint references size, sty_id bigint references stytle,
  rename varchar(255), createdDate timestamp, lastModifiedDate timestamp);
create table app_function (id bigserial primary key, fkey varchar(50) not null unique, name varchar(100));
create table app_property (id bigserial primary key, pkey varchar(100) not null, pvalue varchar(255));

-- One row per bill and size: the copies ordered and their amount at the product's price.
create view bill_info as
  select min(p.id) as id, p.bill_id, p.size_id, sum(p.copies) as copies, sum(p.copies * coalesce(pr.price, 0)) as amount
  from picture p join bill b on b.id = p.bill_id left join price pr on pr.product_id = b.product_id and pr.size_id = p.size_id
  group by p.bill_id, p.size_id;

create schema dbo;
-- Gives every product-size link a price row (price 0) where there is none.
create function dbo.priceIniti() returns void language sql as
  'insert into price (product_id, size_id, price) select sp.product_id, sp.size_id, 0 from size_product sp
   where not exists (select 1 from price p where p.product_id = sp.product_id and p.size_id = sp.size_id)';

insert into app_function (fkey, name) values ('BILL', 'Bills'), ('PRODUCT', 'Products'), ('SHOP', 'Shops'), ('SIZE', 'Sizes'), ('STYTLE', 'Styles');
insert into app_property (pkey, pvalue) values ('bill.pickup', 'At the store'), ('bill.pickup', 'By post');
